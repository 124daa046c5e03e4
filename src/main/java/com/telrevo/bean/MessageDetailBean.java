/*
 * Holds a message's title and content and can be written into a Parcel, so it can travel between
 * components in an Intent.
 */
package com.telrevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message as the detail screen shows it; passed as the "detail" extra.
 */
public class MessageDetailBean implements Parcelable {
    private String title;
    private String content;

    public MessageDetailBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written first, then content; createFromParcel must read in this same order or
        // the two swap.
        dest.writeString(title);
        dest.writeString(content);
    }

    public static final Creator<MessageDetailBean> CREATOR = new Creator<MessageDetailBean>() {
        @Override
        public MessageDetailBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills title and the
            // second fills content.
            return new MessageDetailBean(in.readString(), in.readString());
        }

        @Override
        public MessageDetailBean[] newArray(int size) {
            return new MessageDetailBean[size];
        }
    };
}
