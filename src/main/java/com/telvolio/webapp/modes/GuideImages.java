package com.telvolio.webapp.modes;

/** The config's guide_images element; no code reads a member of it yet. */
public class GuideImages {
}
