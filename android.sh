#!/bin/sh
# Called by the Maven build with the AARs it resolved: puts their classes.jar on the class path
# (androidx.test's on the test class path), makes R and the resource apk (with the assets) with
# Debian's aapt, and compiles R.
set -e
mkdir -p target/r target/aar
n=0
res=
for aar in "$@"; do
    n=$((n + 1))
    dir=target/aar/$n
    unzip -qo "$aar" -d $dir
    case $aar in */androidx/test/*) out=target/test-classes ;; *) out=target/classes ;; esac
    [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d $out
    [ ! -d $dir/res ] || res="$res -S $dir/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk \
    --extra-packages android.support.v4:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout
javac -d target/classes $(find target/r -name R.java)
