/*
 * Shows full-screen popup pickers with two linked lists: the left list holds area entries and the
 * right list holds the city entries of the selected area. Choosing an area clears every check
 * flag, marks that area and refills the right list with its cities. Choosing a city marks it,
 * closes the popup and passes its id and name to the caller's callback. Each picker method keeps
 * the chosen area index in its own static field, so the next popup opens on the same area. Check
 * flags are written into the caller's own data objects, and a separate helper shows a two-button
 * confirmation dialog.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.selnolin.Adapter.PopuaraeAdapter;
import com.selnolin.Adapter.SahngquanListAdapter;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LianDongCity;

import java.util.ArrayList;
import java.util.List;

public class PopuAreaUtils {

    /**
     * data must be an ArrayList with at least one entry, since it is cast to ArrayList and entry
     * arpoition is read before anything is shown. name must be non-null, because equals is called
     * on it.
     */
    public static void popuarae(final Context context, final View v, final List<LianDongCity.DataBean.ListBean> data, String name,final PopupWindowCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_arae, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // For this title the picker starts from a clean state: every area and city check is
        // cleared and the first area is marked.
        if (name.equals("服务区域")){
            putkong(data);
            data.get(0).setCheck(1);
        }


        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View divider = view.findViewById(R.id.v_pop_divider);
        ListView list_arae = (ListView) view.findViewById(R.id.list_arae);
        ListView list_arqu = (ListView) view.findViewById(R.id.list_arqu);
        final View divider_top = view.findViewById(R.id.v_pop_divider_top);

        divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final PopuaraeAdapter adapter = new PopuaraeAdapter(context, R.layout.item_arae, (ArrayList<LianDongCity.DataBean.ListBean>) data);
        list_arae.setAdapter(adapter);

        // arpoition is static and outlives the popup. If a later data list is shorter than the
        // last chosen position, it falls back to the first entry.
        if (arpoition >= data.size()) {
            arpoition = 0;
        }
        // The right list opens on the cities of the remembered area, so reopening after a pick
        // shows the same cities again.
        final SahngquanListAdapter adapter_qu = new SahngquanListAdapter(context, R.layout.item_popu_tiaojian, (ArrayList<LianDongCity.DataBean.ListBean.CityListBean>) data.get(arpoition).getCityList());
        list_arqu.setAdapter(adapter_qu);

        list_arae.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All flags are cleared before the new area is marked, including the city flags of
                // every area, so at most one area stays checked.
                putkong(data);
                // This is stored before any city click, because the right list's handler finds the
                // area through this field and not through a captured position.
                arpoition = position;


                data.get(position).setCheck(1);
               adapter.notifyDataSetChanged();

                // A new adapter replaces the right list's contents with the chosen area's cities;
                // the outer adapter_qu is not reused.
                final SahngquanListAdapter adapter_qu = new SahngquanListAdapter(context, R.layout.item_popu_tiaojian, (ArrayList<LianDongCity.DataBean.ListBean.CityListBean>) data.get(position).getCityList());
                list_arqu.setAdapter(adapter_qu);

            }
        });
        list_arqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();

                // Only the current area's city flags are reset before the picked one is marked;
                // flags in other areas are cleared only by putkong.
                putkongqu(data.get(arpoition).getCityList());
                data.get(arpoition).getCityList().get(position).setCheck(1);

                // The callback runs after dismiss with the picked city's id and name. For example,
                // arpoition 2 and row 0 send the first city of the third area.
                callBack.doWork(data.get(arpoition).getCityList().get(position).getId(), data.get(arpoition).getCityList().get(position).getName());
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        // An empty bitmap still gives the window a background drawable, which older PopupWindow
        // versions need before outside taps can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setFocusable(true);//加上这个popupWindow中的ListView才可以接收点击事件
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup hangs under the anchor and the top divider is hidden. From API 24
        // on, its top-left corner is placed at the anchor's top-left screen position and the top
        // divider is shown.
        if (Build.VERSION.SDK_INT < 24) {
            divider_top.setVisibility(View.GONE);
            popupWindow.showAsDropDown(v);
        } else {
            divider_top.setVisibility(View.VISIBLE);
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, loc[0], loc[1]);
        }

        //刷新状态
        popupWindow.update();
    }

    /**
     * Index of the last area picked in popuarae. It is static, so every popup that method opens
     * shares it and it survives between them.
     */
    public static int arpoition = 0;
    /**
     * Same role as arpoition but for popuarae2, so the two pickers remember their selections
     * independently.
     */
    public static int arpoition2 = 0;
    /**
     * Follows the same flow as popuarae, with arpoition2 as the remembered area index; the same
     * preconditions on data and name apply.
     */
    public static void popuarae2(final Context context, final View v, final List<LianDongCity.DataBean.ListBean> data, String name, final PopupWindowCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_arae, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        if (name.equals("服务区域")){
            putkong(data);
            data.get(0).setCheck(1);
        }


        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View divider = view.findViewById(R.id.v_pop_divider);
        ListView list_arae = (ListView) view.findViewById(R.id.list_arae);
        ListView list_arqu = (ListView) view.findViewById(R.id.list_arqu);
        final View divider_top = view.findViewById(R.id.v_pop_divider_top);

        divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final PopuaraeAdapter adapter = new PopuaraeAdapter(context, R.layout.item_arae, (ArrayList<LianDongCity.DataBean.ListBean>) data);
        list_arae.setAdapter(adapter);

        // Falls back to the first area when the list has shrunk below the remembered index; for
        // example, index 5 with 3 areas becomes 0.
        if (arpoition2 >= data.size()) {
            arpoition2 = 0;
        }
        final SahngquanListAdapter adapter_qu = new SahngquanListAdapter(context, R.layout.item_popu_tiaojian, (ArrayList<LianDongCity.DataBean.ListBean.CityListBean>) data.get(arpoition2).getCityList());
        list_arqu.setAdapter(adapter_qu);

        list_arae.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                putkong(data);
                arpoition2 = position;


                data.get(position).setCheck(1);
                adapter.notifyDataSetChanged();

                final SahngquanListAdapter adapter_qu = new SahngquanListAdapter(context, R.layout.item_popu_tiaojian, (ArrayList<LianDongCity.DataBean.ListBean.CityListBean>) data.get(position).getCityList());
                list_arqu.setAdapter(adapter_qu);

            }
        });
        list_arqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();

                putkongqu(data.get(arpoition2).getCityList());
                data.get(arpoition2).getCityList().get(position).setCheck(1);

                callBack.doWork(data.get(arpoition2).getCityList().get(position).getId(), data.get(arpoition2).getCityList().get(position).getName());
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setFocusable(true);//加上这个popupWindow中的ListView才可以接收点击事件
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT < 24) {
            divider_top.setVisibility(View.GONE);
            popupWindow.showAsDropDown(v);
        } else {
            divider_top.setVisibility(View.VISIBLE);
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, loc[0], loc[1]);
        }

        //刷新状态
        popupWindow.update();
    }

    /**
     * Resets the check flag of every city in one list; the list must be non-null.
     */
    private static void putkongqu(List<LianDongCity.DataBean.ListBean.CityListBean> cityList) {
       for (int i=0;i<cityList.size();i++){
           cityList.get(i).setCheck(0);
       }
    }

    /**
     * Resets the check flag of every area and of each city under it, skipping areas whose city
     * list is null; an empty list changes nothing.
     */
    public static void putkong(List<LianDongCity.DataBean.ListBean>data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(0);
            if (data.get(i).getCityList() != null) {
                for (int j = 0; j < data.get(i).getCityList().size(); j++) {
                    data.get(i).getCityList().get(j).setCheck(0);
                }
            }
        }
    }

    /**
     * Shows a two-button dialog, with s labelling the left button in black and please labelling
     * the right one in blue. Only the right button runs msgCallBack, after the dialog closes; the
     * left one just dismisses.
     */
    public static void showDialog(Context context, String title, String content, String s, String please, final HintCallBack msgCallBack) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.content(content)
                .title(title)
                .btnText(s, please)
                .btnTextColor(context.getResources().getColor(R.color.black), context.getResources().getColor(R.color.blue))
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideBottomExit())
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        msgCallBack.doWork();
                    }
                }
        );
    }


    public interface HintCallBack {
        void doWork();
    }

    /**
     * Receives the id and name of the city entry picked in the right list.
     */
    public interface PopupWindowCallBack {
        void doWork(String id, String s);
    }
}
