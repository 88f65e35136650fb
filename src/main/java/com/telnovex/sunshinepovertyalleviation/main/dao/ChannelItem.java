/*
 * Immutable channel record, set once in the constructor. id is the channel table key and image is
 * a drawable name; ChannelManage uses id 0 for the 全部 entry.
 */
package com.telnovex.sunshinepovertyalleviation.main.dao;

import java.io.Serializable;

/**
 * 首页频道
 */
public class ChannelItem implements Serializable {
    private int id;
    private String name;
    private String image;

    public ChannelItem(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
