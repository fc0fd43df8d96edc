package com.google.liferestartutils;

/**
 * Distribution channels with their keycodes. Wifi and Hykb both use "2011", so a keycode does not
 * identify one channel.
 */
public enum Channel {
    Default("110"),
    Vivo("2020"),
    Oppo("2021"),
    Huawei("2008"),
    h233("2005"),
    Oneet("2002"),
    F4399("2001"), // 4399
    Tencent("2009"), // 腾讯
    Wufan("2003"),
    Mi("2022"),
    Wifi("2011"),
    YouChao("2016"),
    Hykb("2011");

    private final String keycode;

    Channel(final String keycode) {
        this.keycode = keycode;
    }

    public String getKeycode() {
        return keycode;
    }

}
