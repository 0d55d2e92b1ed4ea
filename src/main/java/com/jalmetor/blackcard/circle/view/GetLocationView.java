/*
 * Screen callbacks that receive a numbered page of AMap PoiItem results, plus text messages.
 */
package com.jalmetor.blackcard.circle.view;

import com.amap.api.services.core.PoiItem;
import com.jalmetor.blackcard.base.newbase.IBaseView;

import java.util.ArrayList;

public interface GetLocationView extends IBaseView {

    void showDataFromNet(ArrayList<PoiItem> poiItems, int page);

    void showMessage(String message);
}
