/*
 * View callback that receives a request's string result, keyed by an integer tag, on success or on
 * failure.
 */
package com.jalmetor.blackcard.topic.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;


public interface TopicView<T> extends IBaseView{
    void onSuccess(int tag,String result);
    void onFailure(String result,int tag);
}
