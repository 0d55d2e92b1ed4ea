/*
 * Shows up to six privilege tiles, each a row with an icon and a label, filled from a JSON array
 * passed in through setData. The array has to be set before the view is created, because
 * onViewCreated reads it once to fill or hide the tiles, while the click listeners read the same
 * field again at tap time. A tap either opens a dialog activity, opens a web activity or shows a
 * toast, depending on the tile's JSON fields. A static helper also downloads an image URL into a
 * Bitmap.
 */
package com.jalmetor.blackcard.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.TeQuanWebActivity;
import com.jalmetor.blackcard.newshouye.TeQuanDialogActivity;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TeQuanFragment extends Fragment {
    /**
     * Starts as an empty array, so if setData is never called every tile is hidden rather than the
     * loop reading a null array.
     */
    private JSONArray array = new JSONArray();


    LinearLayout lin_1;
    ZqNetWorkImageView iv_1;
    TextView tv_1;

    LinearLayout lin_2;
    ZqNetWorkImageView iv_2;
    TextView tv_2;

    LinearLayout lin_3;
    ZqNetWorkImageView iv_3;
    TextView tv_3;

    LinearLayout lin_4;
    ZqNetWorkImageView iv_4;
    TextView tv_4;

    LinearLayout lin_5;
    ZqNetWorkImageView iv_5;
    TextView tv_5;

    LinearLayout lin_6;
    ZqNetWorkImageView iv_6;
    TextView tv_6;

    /**
     * Only stores the reference, so rows already laid out are not refilled, though later taps read
     * the new array.
     */
    public void setData(JSONArray array) {
        this.array = array;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.viewpager_shouye, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The three lists are filled in the same order, so index i refers to the icon, label and
        // row of one tile.
        ArrayList<ZqNetWorkImageView> imgs = new ArrayList<>();
        ArrayList<TextView> texts = new ArrayList<>();
        ArrayList<LinearLayout> lins = new ArrayList<>();

        iv_1 = (ZqNetWorkImageView) view.findViewById(R.id.iv_1);
        iv_2 = (ZqNetWorkImageView) view.findViewById(R.id.iv_2);
        iv_3 = (ZqNetWorkImageView) view.findViewById(R.id.iv_3);
        iv_4 = (ZqNetWorkImageView) view.findViewById(R.id.iv_4);
        iv_5 = (ZqNetWorkImageView) view.findViewById(R.id.iv_5);
        iv_6 = (ZqNetWorkImageView) view.findViewById(R.id.iv_6);
        imgs.add(iv_1);
        imgs.add(iv_2);
        imgs.add(iv_3);
        imgs.add(iv_4);
        imgs.add(iv_5);
        imgs.add(iv_6);

        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_4 = (TextView) view.findViewById(R.id.tv_4);
        tv_5 = (TextView) view.findViewById(R.id.tv_5);
        tv_6 = (TextView) view.findViewById(R.id.tv_6);
        texts.add(tv_1);
        texts.add(tv_2);
        texts.add(tv_3);
        texts.add(tv_4);
        texts.add(tv_5);
        texts.add(tv_6);


        lin_1 = (LinearLayout) view.findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) view.findViewById(R.id.lin_2);
        lin_3 = (LinearLayout) view.findViewById(R.id.lin_3);
        lin_4 = (LinearLayout) view.findViewById(R.id.lin_4);
        lin_5 = (LinearLayout) view.findViewById(R.id.lin_5);
        lin_6 = (LinearLayout) view.findViewById(R.id.lin_6);
        lins.add(lin_1);
        lins.add(lin_2);
        lins.add(lin_3);
        lins.add(lin_4);
        lins.add(lin_5);
        lins.add(lin_6);


        // Fixed at six to match the six rows found above; with a 4-item array, indices 4 and 5
        // fail the length check and those rows go GONE.
        for (int i = 0; i < 6; i++) {
            if (array.length() <= i) {
                lins.get(i).setVisibility(View.GONE);
            } else {
                // A missing key stops this tile part-way, possibly with the label already set, but
                // the loop carries on with the next tile.
                try {
                    texts.get(i).setText(array.getJSONObject(i).getString("tq_name"));
                    imgs.get(i).setImageUrl(array.getJSONObject(i).getString("tq_ico"), R.drawable.btn_tab1);

                    // Any is_have other than the string "1" greys the label, and the same test in
                    // the click handler chooses between opening something and showing a toast.
                    if (!array.getJSONObject(i).getString("is_have").equals("1")) {
                        texts.get(i).setTextColor(getResources().getColor(R.color.hui));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            // Copied to a final local because the anonymous listener below cannot capture the
            // changing loop counter.
            final int finalI = i;
            lins.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Looked up from the field when tapped, not when the listener was created.
                        if (array.getJSONObject(finalI).getString("is_have").equals("1")) {
                            // A tq_type of "0" passes the whole tile object as a JSON string to
                            // the dialog activity; any other value opens the web activity with
                            // tq_name under "data" and tq_web under "url".
                            if (array.getJSONObject(finalI).getString("tq_type").equals("0")) {
                                Intent it = new Intent(getActivity(), TeQuanDialogActivity.class);
                                it.putExtra("data", array.getJSONObject(finalI).toString());
                                getActivity().startActivity(it);
                            } else {
                                Intent it = new Intent(getActivity(), TeQuanWebActivity.class);
                                it.putExtra("data", array.getJSONObject(finalI).getString("tq_name"));
                                it.putExtra("url", array.getJSONObject(finalI).getString("tq_web"));
                                getActivity().startActivity(it);
                            }
                        } else {
                            // Tiles the user does not have show the server-provided level_tips
                            // text instead of opening anything.
                            Toast.makeText(getActivity(), array.getJSONObject(finalI).getString("level_tips"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Blocking download that connects, reads the response through a buffer and decodes it, so it
     * must run off the Android main thread; BitmapFactory returns null for data it cannot decode,
     * and the finally block closes the stream even when decoding throws.
     */
    public static Bitmap getImage(String path) throws Exception {
        URL url = new URL(path);
        URLConnection conn = url.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(is);
        try {
            return BitmapFactory.decodeStream(bis);
        } finally {
            bis.close();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
