/*
 * Shows body measurements that arrive as string extras. Any value that is exactly "0.0" is shown
 * as the not-filled text, and any other value gets its unit appended. Height and weight each go to
 * their own view, while bust, waistline and hipline are joined into one comma-separated line. All
 * of this runs in initData, and initView does nothing.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.annotation.SuppressLint

import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import kotlinx.android.synthetic.main.activity_look_information.*

class LookInformationAct : MBaseActivity() {
    override fun setLayout(): Int = R.layout.activity_look_information

    override fun initView() {

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        setPageTtile("查看资料")
        getStateLayout().showSuccessView()

        if (intent != null){
            val height: String? = intent.getStringExtra("height")
            val weight: String? = intent.getStringExtra("weight")
            val bust: String? = intent.getStringExtra("bust")
            val waistline: String? = intent.getStringExtra("waistline")
            val hipline: String? = intent.getStringExtra("hipline")

            // equals matches the exact text, so "0" or "0.00" is shown with its unit instead of
            // the not-filled text.
            if (height.equals("0.0", ignoreCase = false)){
                tv_bust.text = "未填写"
            }else{
                tv_bust.text = height + "cm"
            }

            if (weight.equals("0.0",ignoreCase = false)){
                tv_waist.text = "未填写"
            }else{
                tv_waist.text = weight + "kg"
            }

            var bust_str:String
            var waistline_str:String
            var hipline_str:String
            if (bust.equals("0.0",ignoreCase = false)){
                bust_str ="未填写"
            }else{
                bust_str = bust + "B"
            }

            if (waistline.equals("0.0",ignoreCase = false)){
                waistline_str = "未填写"
            }else{
                waistline_str = waistline + "cm"
            }

            if (hipline.equals("0.0",ignoreCase = false)){
                hipline_str = "未填写"
            }else{
                hipline_str = hipline + "cm"
            }
            // For example, bust "85", waistline "0.0" and hipline "90" give "85B,未填写,90cm".
            tv_hips.text = bust_str + "," + waistline_str + "," + hipline_str

        }

    }
}
