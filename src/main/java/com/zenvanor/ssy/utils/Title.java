/*
 * Configures a shared custom title bar by finding its child views by fixed ids and setting their
 * text, images, visibility and click listeners. Each overload fills one arrangement. The
 * arrangement is always a centre title plus some mix of left text or image and right text or
 * image. Some overloads use an alternative group instead: two right pictures, two right texts, a
 * right picture with text, or two left pictures. Overloads without a View parameter search the
 * Activity given to the constructor, while those whose first parameter is a View search that view.
 * Calls only turn parts on or off and never undo earlier calls, so setGone restores a baseline
 * before a bar switches to a different arrangement.
 */
package com.zenvanor.ssy.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.ssy.R;

/**
 * Views are looked up again on every call, so each call acts on whatever the current hierarchy
 * holds. If an id is missing from the searched hierarchy, findViewById returns null and the next
 * call on it throws NullPointerException.
 */
public class Title {
    /**
     * Lookup root for every method without a View parameter. It is null unless the Activity
     * constructor was used, and those methods then throw NullPointerException.
     */
    private Activity activity = null;
    /**
     * Set by the View constructor; the View-taking overloads search the view passed as their own
     * argument, not this field.
     */
    private View view = null;

    /**
     * Required for every method that searches the activity, including setGone, setTitleBg(int) and
     * the text color setters.
     */
    public Title(Activity activity) {
        this.activity = activity;
    }

    /**
     * With this constructor activity stays null, so only overloads taking a View argument can be
     * called.
     */
    public Title(View view) {
        this.view   = view;
    }

    /**
     * Shows the left image with whatever drawable the layout already gives it. Clicks on the whole
     * left layout, not just the image, go to the given listener.
     */
    public void setTitle(String titleText, View.OnClickListener backOnclickListener) {
        TextView title = activity.findViewById(R.id.title_zidingyi);
        title.setText(titleText);
        ImageView imageView = activity.findViewById(R.id.image_left_zidingyi);
        imageView.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_left_zidingyi);
        linearLayout.setOnClickListener(backOnclickListener);
    }

    /**
     * Changes only the centre text; side views keep their current visibility, content and
     * listeners.
     */
    public void setTitle(String titleText) {
        TextView title = activity.findViewById(R.id.title_zidingyi);
        title.setText(titleText);
    }

    /**
     * Works the same as setTitle(String) but searches the given view, so it works on an instance
     * built with either constructor.
     */
    public void setTitle(View view, String titleText) {
        TextView title = view.findViewById(R.id.title_zidingyi);
        title.setText(titleText);
    }


    /**
     * Back-button preset: a click anywhere in the left layout finishes the activity held by this
     * object.
     */
    public void setTitleBack(String titleText) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        ImageView imageView = activity.findViewById(R.id.image_left_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_left_zidingyi);
        imageView.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

    }

    /**
     * Works like setTitleBack(String) and adds a right image, where res is a drawable resource id.
     * The right listener is attached to the ImageView itself rather than to lin_right_zidingyi, so
     * only taps on the image fire it.
     */
    public void setTitleBack(String titleText, int res, View.OnClickListener onClickListener) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        ImageView imageView = activity.findViewById(R.id.image_left_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_left_zidingyi);
        imageView.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        ImageView rightImage = activity.findViewById(R.id.image_right_zidingyi);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(res);
        rightImage.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the left image drawable with leftImgRes; the click target is the enclosing left
     * layout, not only the image.
     */
    public void setTitle(int leftImgRes, String titleText, View.OnClickListener leftImgOnClickListener) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        ImageView imageView = activity.findViewById(R.id.image_left_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_left_zidingyi);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(leftImgRes);
        linearLayout.setOnClickListener(leftImgOnClickListener);
    }

    /**
     * Shows right text and attaches the listener to the right layout. Same effect as
     * setTitle(String, View.OnClickListener, String), which only orders its parameters
     * differently.
     */
    public void setTitleRightText(String title, String rightText, View.OnClickListener onClickListener) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(title);
        TextView rightTextView = activity.findViewById(R.id.right_text_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_right_zidingyi);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
        linearLayout.setOnClickListener(onClickListener);
    }

    /**
     * Chosen by two Strings followed by a listener: the first String is the left text and the
     * second the centre title. For example, setTitle("Cancel", "Edit", l) shows Cancel on the left
     * and Edit centred.
     */
    public void setTitle(String leftText, String titleText, View.OnClickListener leftTextOnClickListener) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        TextView leftTextView = activity.findViewById(R.id.left_text_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_left_zidingyi);
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText(leftText);
        linearLayout.setOnClickListener(leftTextOnClickListener);
    }

    /**
     * Shows the left image and left text together inside the left layout, with one listener for
     * the whole group.
     */
    public void setTitle(String leftText, int leftImgRes, String titleText, View.OnClickListener leftOnClickListener) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        ImageView imageView = activity.findViewById(R.id.image_left_zidingyi);
        TextView leftTextView = activity.findViewById(R.id.left_text_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_left_zidingyi);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(leftImgRes);
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText(leftText);
        linearLayout.setOnClickListener(leftOnClickListener);
    }

    /**
     * Right-image arrangement whose listener goes on lin_right_zidingyi, so the whole right slot
     * is tappable.
     */
    public void setTitle(String titleText, int rightImgRes, View.OnClickListener rightImgOnClickListener) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        ImageView rightImgview = activity.findViewById(R.id.image_right_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_right_zidingyi);
        LinearLayout linearLayoutLeft = activity.findViewById(R.id.lin_left_zidingyi);
        // INVISIBLE rather than GONE keeps the left slot's space in the layout; only setGone makes
        // it VISIBLE again.
        linearLayoutLeft.setVisibility(View.INVISIBLE);
        rightImgview.setVisibility(View.VISIBLE);
        rightImgview.setImageResource(rightImgRes);
        linearLayout.setOnClickListener(rightImgOnClickListener);
    }

    /**
     * View-searching twin of setTitle(String, int, OnClickListener), including hiding the left
     * layout with INVISIBLE.
     */
    public void setTitle(View view, String titleText, int rightImgRes, View.OnClickListener rightImgOnClickListener) {
        TextView textView = view.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        ImageView rightImgview = view.findViewById(R.id.image_right_zidingyi);
        LinearLayout linearLayout = view.findViewById(R.id.lin_right_zidingyi);
        LinearLayout linearLayoutLeft = view.findViewById(R.id.lin_left_zidingyi);
        linearLayoutLeft.setVisibility(View.INVISIBLE);
        rightImgview.setVisibility(View.VISIBLE);
        rightImgview.setImageResource(rightImgRes);
        linearLayout.setOnClickListener(rightImgOnClickListener);
    }

    /**
     * The order String, listener, String picks this right-text overload. For example,
     * setTitle("Orders", l, "Filter") centres Orders and puts Filter on the right.
     */
    public void setTitle(String titleText, View.OnClickListener rightTextOnClickListener, String rightText) {
        TextView textView = activity.findViewById(R.id.title_zidingyi);
        textView.setText(titleText);
        TextView rightTextView = activity.findViewById(R.id.right_text_zidingyi);
        LinearLayout linearLayout = activity.findViewById(R.id.lin_right_zidingyi);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
        linearLayout.setOnClickListener(rightTextOnClickListener);
    }

    /**
     * Shows left and right text together, each with its own listener on its enclosing layout.
     */
    public void setTitle(String leftText, String titleText, String rightText, View.OnClickListener leftTextOnClickListener, View.OnClickListener rightTextOnClickListener) {
        TextView title = activity.findViewById(R.id.title_zidingyi);
        title.setText(titleText);
        TextView leftTextview = activity.findViewById(R.id.left_text_zidingyi);
        leftTextview.setVisibility(View.VISIBLE);
        leftTextview.setText(leftText);
        TextView rightTextView = activity.findViewById(R.id.right_text_zidingyi);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
        LinearLayout leftTextLayout = activity.findViewById(R.id.lin_left_zidingyi);
        LinearLayout rightTextLayout = activity.findViewById(R.id.lin_right_zidingyi);
        leftTextLayout.setOnClickListener(leftTextOnClickListener);
        rightTextLayout.setOnClickListener(rightTextOnClickListener);
    }

    /**
     * View-searching twin of the five-argument text overload above.
     */
    public void setTitle(View view, String leftText, String titleText, String rightText, View.OnClickListener leftTextOnClickListener, View.OnClickListener rightTextOnClickListener) {
        TextView title = view.findViewById(R.id.title_zidingyi);
        title.setText(titleText);
        TextView leftTextview = view.findViewById(R.id.left_text_zidingyi);
        leftTextview.setVisibility(View.VISIBLE);
        leftTextview.setText(leftText);
        TextView rightTextView = view.findViewById(R.id.right_text_zidingyi);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
        LinearLayout leftTextLayout = view.findViewById(R.id.lin_left_zidingyi);
        LinearLayout rightTextLayout = view.findViewById(R.id.lin_right_zidingyi);
        leftTextLayout.setOnClickListener(leftTextOnClickListener);
        rightTextLayout.setOnClickListener(rightTextOnClickListener);
    }

    /**
     * The right image is set GONE and the right text VISIBLE, so only the text occupies
     * lin_right_zidingyi. Both listeners go on the enclosing layouts.
     */
    public void setTitle(int leftImgRes, String title, String rightText, View.OnClickListener leftImgOnClickListener, View.OnClickListener rightTextOnClickListener) {
        TextView titleText = activity.findViewById(R.id.title_zidingyi);
        titleText.setText(title);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(leftImgRes);
        TextView rightTextView = activity.findViewById(R.id.right_text_zidingyi);
        ImageView rightImgView = activity.findViewById(R.id.image_right_zidingyi);
        rightImgView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
        LinearLayout leftImgLayout = activity.findViewById(R.id.lin_left_zidingyi);
        LinearLayout rightTextLayout = activity.findViewById(R.id.lin_right_zidingyi);
        leftImgLayout.setOnClickListener(leftImgOnClickListener);
        rightTextLayout.setOnClickListener(rightTextOnClickListener);

    }

    /**
     * Mirror of the previous overload: the right text is set GONE and the right image VISIBLE.
     */
    public void setTitle(int leftImgRes, String title, int rightImgRes, View.OnClickListener leftImgOnClickListener, View.OnClickListener rightImgOnClickListener) {
        TextView titleText = activity.findViewById(R.id.title_zidingyi);
        titleText.setText(title);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(leftImgRes);
        ImageView rightImg = activity.findViewById(R.id.image_right_zidingyi);
        rightImg.setVisibility(View.VISIBLE);
        TextView righttv = activity.findViewById(R.id.right_text_zidingyi);
        righttv.setVisibility(View.GONE);
        rightImg.setImageResource(rightImgRes);
        LinearLayout leftImgLayout = activity.findViewById(R.id.lin_left_zidingyi);
        LinearLayout rightImgLayout = activity.findViewById(R.id.lin_right_zidingyi);
        leftImgLayout.setOnClickListener(leftImgOnClickListener);
        rightImgLayout.setOnClickListener(rightImgOnClickListener);
    }

    /**
     * Left image with left text, plus right text. The left listener is on the whole left layout,
     * so it also covers the left text.
     */
    public void setTitle(int leftImgRes, String leftText, String title, String rightText, View.OnClickListener leftImgOnClickListener, View.OnClickListener rightTextOnClickListener) {
        TextView titleText = activity.findViewById(R.id.title_zidingyi);
        titleText.setText(title);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(leftImgRes);
        TextView rightTextView = activity.findViewById(R.id.right_text_zidingyi);
        rightTextView.setVisibility(View.VISIBLE);
        TextView leftTextView = activity.findViewById(R.id.left_text_zidingyi);
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);
        LinearLayout leftImgLayout = activity.findViewById(R.id.lin_left_zidingyi);
        LinearLayout rightTextLayout = activity.findViewById(R.id.lin_right_zidingyi);
        leftImgLayout.setOnClickListener(leftImgOnClickListener);
        rightTextLayout.setOnClickListener(rightTextOnClickListener);
    }

    /**
     * Picture-with-text right side uses the second set of right views inside lin_right_zidingyi2.
     * One listener covers that whole group.
     */
    public void setTitle(int leftImgRes, String titleText, int rightImgRes, String rightText, View.OnClickListener leftImgClickListener, View.OnClickListener rightImgOnClickListener) {
        TextView titleTv = activity.findViewById(R.id.title_zidingyi);
        titleTv.setText(titleText);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(leftImgRes);
        ImageView rightImgView = activity.findViewById(R.id.image_right_zidingyi2);
        rightImgView.setVisibility(View.VISIBLE);
        rightImgView.setImageResource(rightImgRes);
        TextView rightTextView = activity.findViewById(R.id.right_text_zidingyi2);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
        LinearLayout leftImgLayout = activity.findViewById(R.id.lin_left_zidingyi);
        leftImgLayout.setOnClickListener(leftImgClickListener);
        LinearLayout rightImgLayout = activity.findViewById(R.id.lin_right_zidingyi);
        // The first right group is set GONE so only the second one shows; setGone reverses this.
        rightImgLayout.setVisibility(View.GONE);
        LinearLayout rightRImgLayout2 = activity.findViewById(R.id.lin_right_zidingyi2);
        rightRImgLayout2.setVisibility(View.VISIBLE);
        rightRImgLayout2.setOnClickListener(rightImgOnClickListener);
    }


    /**
     * View-searching twin of the previous overload.
     */
    public void setTitle(View view, int leftImgRes, String titleText, int rightImgRes, String rightText, View.OnClickListener leftImgClickListener, View.OnClickListener rightImgOnClickListener) {
        TextView titleTv = view.findViewById(R.id.title_zidingyi);
        titleTv.setText(titleText);
        ImageView leftImg = view.findViewById(R.id.image_left_zidingyi);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(leftImgRes);
        ImageView rightImgView = view.findViewById(R.id.image_right_zidingyi2);
        rightImgView.setVisibility(View.VISIBLE);
        rightImgView.setImageResource(rightImgRes);
        TextView rightTextView = view.findViewById(R.id.right_text_zidingyi2);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
        LinearLayout leftImgLayout = view.findViewById(R.id.lin_left_zidingyi);
        leftImgLayout.setOnClickListener(leftImgClickListener);
        LinearLayout rightImgLayout = view.findViewById(R.id.lin_right_zidingyi);
        rightImgLayout.setVisibility(View.GONE);
        LinearLayout rightRImgLayout2 = view.findViewById(R.id.lin_right_zidingyi2);
        rightRImgLayout2.setVisibility(View.VISIBLE);
        rightRImgLayout2.setOnClickListener(rightImgOnClickListener);
    }

    /**
     * bgcolor is a packed ARGB color int, not a resource id, so pass a resolved value such as
     * 0xFF000000 rather than an R.color id.
     */
    public void setTitleBg(int bgcolor) {
        LinearLayout linearLayout = activity.findViewById(R.id.notch_fit_view);
        linearLayout.setBackgroundColor(bgcolor);
    }

    public void setTitleBg(View view,int bgcolor) {
        LinearLayout linearLayout = view.findViewById(R.id.notch_fit_view);
        linearLayout.setBackgroundColor(bgcolor);
    }

    /**
     * Right side shows lin_right_four_pic, which holds one picture and one text, each clickable
     * through its own wrapper layout. lin_right_zidingyi keeps whatever visibility it had, so call
     * setGone first if it was shown.
     */
    public void setTitle(int leftImgRes, String title, int fourPicRes, String fourPicText, View.OnClickListener leftImgClickListener, View.OnClickListener fourPicImgClickListener, View.OnClickListener fourPicTextClickListener) {
        TextView text = activity.findViewById(R.id.title_zidingyi);
        text.setText(title);
        LinearLayout rightLayout=activity.findViewById(R.id.lin_right_four_pic);
        rightLayout.setVisibility(View.VISIBLE);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setImageResource(leftImgRes);
        leftImg.setVisibility(View.VISIBLE);
        ImageView fourpic = activity.findViewById(R.id.fourpic);
        fourpic.setImageResource(fourPicRes);
        TextView fourText = activity.findViewById(R.id.fourtext);
        fourText.setText(fourPicText);
        LinearLayout leftViewLayout = activity.findViewById(R.id.lin_left_zidingyi);
        LinearLayout fourpicLin = activity.findViewById(R.id.fourpic_lin);
        LinearLayout fourTextLin = activity.findViewById(R.id.fourtext_lin);
        leftViewLayout.setOnClickListener(leftImgClickListener);
        fourpicLin.setOnClickListener(fourPicImgClickListener);
        fourTextLin.setOnClickListener(fourPicTextClickListener);
    }

    /**
     * Right side shows lin_right_three_pic with two text entries, each clickable through its own
     * wrapper layout rather than the TextView.
     */
    public void setTitle(int leftImgRes, String title, String text_one, String text_two, View.OnClickListener leftImgClickListener, View.OnClickListener textOneClickListener, View.OnClickListener textTwoClickListener) {
        TextView text = activity.findViewById(R.id.title_zidingyi);
        text.setText(title);
        LinearLayout rightLayout=activity.findViewById(R.id.lin_right_three_pic);
        rightLayout.setVisibility(View.VISIBLE);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setImageResource(leftImgRes);
        leftImg.setVisibility(View.VISIBLE);
        TextView onetext = activity.findViewById(R.id.onetext);
        onetext.setText(text_one);
        TextView twotext = activity.findViewById(R.id.twotext);
        twotext.setText(text_two);
        LinearLayout leftViewLayout = activity.findViewById(R.id.lin_left_zidingyi);
        LinearLayout onetLin = activity.findViewById(R.id.onetext_lin);
        LinearLayout twotLin = activity.findViewById(R.id.twotext_lin);
        leftViewLayout.setOnClickListener(leftImgClickListener);
        onetLin.setOnClickListener(textOneClickListener);
        twotLin.setOnClickListener(textTwoClickListener);
    }

    /**
     * Two right pictures inside lin_right_two_pic. Their listeners are set on the ImageViews
     * themselves, so the tappable area is just each picture.
     */
    public void setTitle(int leftImgRes, String title, int onepicRes, int twopicRes, View.OnClickListener leftImgClickListener, View.OnClickListener onepicClickListener, View.OnClickListener twopicClickListener) {
        TextView text = activity.findViewById(R.id.title_zidingyi);
        text.setText(title);
        LinearLayout rightLayout=activity.findViewById(R.id.lin_right_two_pic);
        rightLayout.setVisibility(View.VISIBLE);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setImageResource(leftImgRes);
        leftImg.setVisibility(View.VISIBLE);
        ImageView onepic = activity.findViewById(R.id.onepic);
        onepic.setImageResource(onepicRes);
        ImageView twopic = activity.findViewById(R.id.twopic);
        twopic.setImageResource(twopicRes);
        LinearLayout leftViewLayout = activity.findViewById(R.id.lin_left_zidingyi);
        leftViewLayout.setOnClickListener(leftImgClickListener);
        onepic.setOnClickListener(onepicClickListener);
        twopic.setOnClickListener(twopicClickListener);
    }

    /**
     * The left side switches from lin_left_zidingyi, set GONE, to lin_left_two_pic, whose two
     * pictures each have their own listener. The right picture gets its drawable and a listener on
     * lin_right_zidingyi. Its visibility is not changed here, so it shows only if an earlier call
     * made it VISIBLE.
     */
    public void setTitle(int leftonepicRes, int lefttwopicRes, String title, int rightpicRes, View.OnClickListener leftOneClickListener, View.OnClickListener leftTwoClickListener, View.OnClickListener rightPicClickListener) {
        TextView text = activity.findViewById(R.id.title_zidingyi);
        text.setText(title);
        LinearLayout leftLayout=activity.findViewById(R.id.lin_left_zidingyi);
        leftLayout.setVisibility(View.GONE);
        LinearLayout leftTwoPicLayout=activity.findViewById(R.id.lin_left_two_pic);
        leftTwoPicLayout.setVisibility(View.VISIBLE);
        ImageView leftOnepic = activity.findViewById(R.id.leftonepic);
        leftOnepic.setImageResource(leftonepicRes);
        ImageView lefttwopic = activity.findViewById(R.id.lefttwopic);
        lefttwopic.setImageResource(lefttwopicRes);
        ImageView rightpic = activity.findViewById(R.id.image_right_zidingyi);
        rightpic.setImageResource(rightpicRes);
        LinearLayout rightpicLin = activity.findViewById(R.id.lin_right_zidingyi);
        LinearLayout leftOneLin = activity.findViewById(R.id.left_one_lin);
        LinearLayout leftTwoLin = activity.findViewById(R.id.left_two_lin);
        leftOneLin.setOnClickListener(leftOneClickListener);
        leftTwoLin.setOnClickListener(leftTwoClickListener);
        rightpicLin.setOnClickListener(rightPicClickListener);
    }

    /**
     * leftTitle goes to the left text and title to the centre title.
     */
    public void setTitle(int leftImgRes, String leftTitle, String title,int onepicRes, int twopicRes, View.OnClickListener leftImgClickListener, View.OnClickListener onepicClickListener, View.OnClickListener twopicClickListener) {
        // Uses the same two-picture right group as the seven-argument overload and adds left text
        // beside the left image. The left listener on the whole left layout covers both the image
        // and the text.
        TextView text = activity.findViewById(R.id.title_zidingyi);
        text.setText(title);
        TextView lefttext = activity.findViewById(R.id.left_text_zidingyi);
        lefttext.setVisibility(View.VISIBLE);
        lefttext.setText(leftTitle);
        LinearLayout rightLayout=activity.findViewById(R.id.lin_right_two_pic);
        rightLayout.setVisibility(View.VISIBLE);
        ImageView leftImg = activity.findViewById(R.id.image_left_zidingyi);
        leftImg.setImageResource(leftImgRes);
        leftImg.setVisibility(View.VISIBLE);
        ImageView onepic = activity.findViewById(R.id.onepic);
        onepic.setImageResource(onepicRes);
        ImageView twopic = activity.findViewById(R.id.twopic);
        twopic.setImageResource(twopicRes);
        LinearLayout leftViewLayout = activity.findViewById(R.id.lin_left_zidingyi);
        leftViewLayout.setOnClickListener(leftImgClickListener);
        onepic.setOnClickListener(onepicClickListener);
        twopic.setOnClickListener(twopicClickListener);
    }

    /**
     * View-searching variant that sets only the centre title and the two right pictures; the left
     * side is not touched.
     */
    public void setTitle( View view, String title,int onepicRes, int twopicRes,View.OnClickListener onepicClickListener, View.OnClickListener twopicClickListener) {
        TextView text = view.findViewById(R.id.title_zidingyi);
        text.setText(title);
        LinearLayout rightLayout=view.findViewById(R.id.lin_right_two_pic);
        rightLayout.setVisibility(View.VISIBLE);
        ImageView onepic = view.findViewById(R.id.onepic);
        onepic.setImageResource(onepicRes);
        ImageView twopic = view.findViewById(R.id.twopic);
        twopic.setImageResource(twopicRes);
        onepic.setOnClickListener(onepicClickListener);
        twopic.setOnClickListener(twopicClickListener);
    }

    /**
     * Hides every optional child and alternative group, then makes lin_left_zidingyi and
     * lin_right_zidingyi VISIBLE again. This undoes the GONE or INVISIBLE states set by the
     * right-image, picture-with-text and two-left-picture overloads. Texts, drawables, listeners
     * and the centre title are kept. It searches only the activity, so bars handled through a View
     * argument are not reset.
     */
    public void setGone() {
        TextView leftTextview = activity.findViewById(R.id.left_text_zidingyi);
        ImageView leftImgView = activity.findViewById(R.id.image_left_zidingyi);
        ImageView righgImgView = activity.findViewById(R.id.image_right_zidingyi);
        TextView rightTextView = activity.findViewById(R.id.right_text_zidingyi);
        LinearLayout leftLinearLayout = activity.findViewById(R.id.lin_left_zidingyi);
        LinearLayout rightLinearLayout = activity.findViewById(R.id.lin_right_zidingyi);
        LinearLayout rightLinearLayout2 = activity.findViewById(R.id.lin_right_two_pic);
        LinearLayout rightLinearLayout3 = activity.findViewById(R.id.lin_right_three_pic);
        LinearLayout rightLinearLayout4 = activity.findViewById(R.id.lin_right_four_pic);
        LinearLayout rightImgLayout2 = activity.findViewById(R.id.lin_right_zidingyi2);
        rightImgLayout2.setVisibility(View.GONE);
        leftTextview.setVisibility(View.GONE);
        leftImgView.setVisibility(View.GONE);
        righgImgView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        LinearLayout lct = activity.findViewById(R.id.lin_left_two_pic);
        lct.setVisibility(View.GONE);
        rightLinearLayout2.setVisibility(View.GONE);
        rightLinearLayout3.setVisibility(View.GONE);
        leftLinearLayout.setVisibility(View.VISIBLE);
        rightLinearLayout.setVisibility(View.VISIBLE);
        rightLinearLayout4.setVisibility(View.GONE);
    }

    /**
     * color is a packed color int, not a resource id, and changes only the left text.
     */
    public void setTextColorLeft(int color) {
        TextView textView=activity.findViewById(R.id.left_text_zidingyi);
        textView.setTextColor(color);
    }

    /**
     * Same rule as setTextColorLeft: a packed color int, applied to the right text only.
     */
    public void setTextColorRight(int color) {
        TextView text = activity.findViewById(R.id.right_text_zidingyi);
        text.setTextColor(color);
    }
}
