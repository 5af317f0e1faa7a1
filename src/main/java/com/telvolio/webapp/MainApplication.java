/*
 * Runs once per process before any activity. It opens the IP-record store, fills the AppConfig
 * singleton in place from the XML asset config/config, then calls load to derive the values the
 * screens use. fromXML must come first, because load works on the parsed fields.
 */
package com.telvolio.webapp;

import android.app.Application;

import com.telvolio.webapp.config.AppConfig;
import com.telvolio.webapp.db.IpRecordDao;
import com.telvolio.webapp.modes.GuideImages;
import com.telvolio.webapp.utils.CommonUtil;
import com.thoughtworks.xstream.XStream;

public class MainApplication extends Application {

    public static IpRecordDao ipDao;

    @Override
    public void onCreate() {
        super.onCreate();
        ipDao = new IpRecordDao(this);
        XStream xStream = new XStream();
        xStream.processAnnotations(AppConfig.class);
        xStream.allowTypes(new Class[]{AppConfig.class, GuideImages.class});
        xStream.fromXML(CommonUtil.readAsset(this, "config/config"), AppConfig.getInstance(this));
        AppConfig.getInstance(this).load(this);
    }
}
