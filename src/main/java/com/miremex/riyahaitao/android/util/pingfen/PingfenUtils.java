/*
 * Decides whether to show a rating prompt, using a counter of returns from the detail page and a
 * "has rated" flag, both stored through PingfenSPUtils. Callers bump the counter with
 * addInfoDetailBackTime and call showPingfenDialog at the point where the prompt may appear. The
 * positive button sets the stored flag, so the prompt never returns; refusing leaves it unset, so
 * a later threshold can prompt again.
 */
package com.miremex.riyahaitao.android.util.pingfen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.miremex.riyahaitao.android.util.GlobalContext;
import com.lidroid.xutils.util.LogUtils;

public class PingfenUtils{
    private Context context = null;
    private Dialog dialog = null;


    /**
     * Each newInstance call builds a separate helper; helpers share no state except the stored
     * preference values.
     */
    PingfenUtils(Context context){
       this.context = context;
    }

    public static PingfenUtils newInstance(Context context){

        return new PingfenUtils(context);
    }



    /**
     * Returns true only when the dialog was actually shown; it cannot be cancelled, so the user
     * must pick one of the two buttons.
     */
    public boolean showPingfenDialog(final DialogOnClickListener dialogOnClickListener){
        boolean flag = false;
        if( isToShowPingfenDialog() ){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle("亲，您的评论和建议，是我们前进的动力。鼓励一下吧～～ ^_^");
            builder.setPositiveButton("鼓励一下", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is saved before the listener runs, so it holds even if the listener
                    // throws.
                    setHasPingfen(true);
                    if( dialogOnClickListener != null ){
                        dialogOnClickListener.onClickPingfen();
                    }
                }
            });

            builder.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Refusal records nothing, so a later threshold can still show the prompt.
                    if( dialogOnClickListener != null ){
                        dialogOnClickListener.onClickJujue();
                    }
                }
            });

            dialog = builder.create();
            dialog.show();
            flag = true;
        }
        return flag;
    }

    // Ask for a rating only on the 5th, 15th and 35th return from the detail page
    private boolean isToShowPingfenDialog(){
        boolean flag = false;
        boolean hasPingfen = hasPingfen();
        if( !hasPingfen ){
            int pageBackTime = getInfoDetailBackTime();
            // Only an exact match counts: if the counter moves past 5 with no check made while it
            // equals 5, that chance is lost. For example, a counter of 15 with no stored flag
            // returns true.
            switch( pageBackTime ){
                case 5 :
                case 15 :
                case 35 :
                    flag = true;
                    break;
            }
        }
        return flag;
    }

    private boolean hasPingfen(){
        // An absent key reads as false; the cast assumes the stored value is a Boolean.
        return (Boolean) PingfenSPUtils.get(context, "key_pingfen_has_shown", false);
    }

    private void setHasPingfen(boolean status){
        PingfenSPUtils.put(context, "key_pingfen_has_shown", status);
    }

    private int getInfoDetailBackTime(){
        return (Integer) PingfenSPUtils.get(context, "key_pingfen_infodetail_back_time", 0);
    }

    public void addInfoDetailBackTime(){
        // This gate reads the in-memory GlobalContext.hasPinfen, not the stored flag that the
        // dialog writes.
        if( !GlobalContext.hasPinfen ){
            int pageBackTime = getInfoDetailBackTime();
            // The counter grows only while it is at most 35, so it stops at 36: a value of 35
            // becomes 36, and after that this branch only reads the stored flag and leaves the
            // counter as it is.
            if( pageBackTime > 35 ){
                hasPingfen();
            }else{
                pageBackTime++;
                LogUtils.d("" + pageBackTime);
                PingfenSPUtils.put(context, "key_pingfen_infodetail_back_time", pageBackTime);
            }
        }
    }

    public interface DialogOnClickListener{
        public void onClickPingfen();
        public void onClickJujue();
    }
}
