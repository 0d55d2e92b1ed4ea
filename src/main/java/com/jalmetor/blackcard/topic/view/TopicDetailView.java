/*
 * Callback contract for a topic detail screen: a presenter reports like, comment and circle-send
 * results, tag-keyed success or failure payloads, and network errors.
 */
package com.jalmetor.blackcard.topic.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;


public interface TopicDetailView extends IBaseView{
    void isLikeSuccess();

    void likeOrDisLike(int liketype, String loginUserPhone, String topicId);

    void publishCommentSuccess();

    void onSuccess(int tag, String result);

    void onFailure(String result, int tag);

    void sendCircleSucess();

    void sendCircleError();

    void showNetErrorView(int tag);
}
