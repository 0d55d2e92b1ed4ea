/*
 * An empty Serializable class; the fixed serialVersionUID keeps its serialized form stable from
 * one build to the next.
 */
package com.jalmetor.blackcard.topic.bean;

import java.io.Serializable;

public class TopicDetailBean implements Serializable {

    private static final long serialVersionUID = 3305996542286014804L;

}
