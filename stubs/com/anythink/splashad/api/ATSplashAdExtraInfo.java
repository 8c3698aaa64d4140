// Stand-in for TopOn (AnyThink) ads: how a splash ad was closed (the stand-in's only way: its close button).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {}
