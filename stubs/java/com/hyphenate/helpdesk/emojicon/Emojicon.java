// Stand-in for the IM / help-desk SDK (not served by any registry): one emoji / big expression of the help-desk UI.
package com.hyphenate.helpdesk.emojicon;

/**
 * 一个表情：小表情有图标资源和对应文字，大表情另有大图（本地路径或远程地址）。
 */
public class Emojicon {

    public enum Type {
        NORMAL, BIG_EXPRESSION
    }

    private int icon;
    private int bigIcon;
    private String emojiText;
    private String name;
    private Type type = Type.NORMAL;
    private String iconPath;
    private String bigIconPath;
    private String iconRemotePath;
    private String bigIconRemotePath;

    public Emojicon() {
    }

    public Emojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public Emojicon(int icon, String emojiText, Type type) {
        this(icon, emojiText);
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public String getIconRemotePath() {
        return iconRemotePath;
    }

    public void setIconRemotePath(String iconRemotePath) {
        this.iconRemotePath = iconRemotePath;
    }

    public String getBigIconRemotePath() {
        return bigIconRemotePath;
    }

    public void setBigIconRemotePath(String bigIconRemotePath) {
        this.bigIconRemotePath = bigIconRemotePath;
    }
}
