/*
 * Serializable list entry whose getItemType reports itemType2, so a MultiItemEntity adapter picks
 * the row layout from it. Only id, name, time, content, pic, city and itemType2 have setters; the
 * rest can be filled only by code that writes fields directly, such as a deserializer.
 */
package com.evvonor.app.model.bean.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One article, flower or event entry; itemType2 picks its row layout in multi-type lists.
 */
public class CgBean implements Serializable, MultiItemEntity {

    private String id;
    private String name;
    private String time;
    private String content;
    private String pic;
    private String city;
    private String weight;
    private String size;
    private String author;
    private String groupChatName;
    private String groupChatImg;
    private String beginTime;
    private String endTime;
    private String exhibition_introduction;
    /**
     * Defaults to 0 when never set, so such entries get the type-0 layout.
     */
    private int itemType2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * exhibition_introduction keeps its underscore, so a parser that matches field names reads
     * that exact key.
     */
    public String getWeight() {
        return weight;
    }

    public String getSize() {
        return size;
    }

    public String getAuthor() {
        return author;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public String getGroupChatImg() {
        return groupChatImg;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExhibition_introduction() {
        return exhibition_introduction;
    }

    public int getItemType2() {
        return itemType2;
    }

    public void setItemType2(int itemType2) {
        this.itemType2 = itemType2;
    }

    /**
     * Required by MultiItemEntity; returns itemType2 unchanged, so setItemType2 decides the
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType2;
    }
}
