/*
 * Builds a scrolling credits screen entirely in code: one white vertical layout holds the launcher
 * icon, the app name, the version, a tappable support-site line and numbered usage terms, each
 * text line made by makeText. Tapping the support line makes onClick open the address from
 * getWebsiteURL in a browser. Colors and the address come from protected methods that subclasses
 * can override, and makeText reads the text color each time it builds a line.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.PackageManagerUtil;
import net.melbeza.android.Resource;

/**
 * クレジット表示を行うためのアクティビティ
 */
public class CreditActivity extends Activity implements View.OnClickListener {

    /**
     * 生成動作
     *
     * @param bundle 保存されていた状態
     * @see android.app.Activity#onCreate
     */
    @Override
    public void onCreate(Bundle bundle) {
        // The base Activity creation must run before any views are built or setContentView is
        // called.
        super.onCreate(bundle);

        LinearLayout.LayoutParams params;

        //スクロールビュー生成
        ScrollView scroll = new ScrollView(this);
        // The scroll view fills the screen so the long terms can scroll vertically, and a
        // ScrollView takes only one direct child, so all content goes into a single LinearLayout.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        scroll.setLayoutParams(params);
        scroll.setAlwaysDrawnWithCacheEnabled(true);

        //クレジットレイアウト
        LinearLayout layout = new LinearLayout(this);
        // The height wraps its content, so it grows with every line added and becomes the scroll
        // view's scrollable range.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The color comes from the overridable getBackgroundColor, which is white by default.
        layout.setBackgroundColor(getBackgroundColor());
        layout.setLayoutParams(params);
        // Padding is in pixels, 20 on every side.
        layout.setPadding(20, 20, 20, 20);
        layout.setOrientation(LinearLayout.VERTICAL);

        //アイコン表示
        ImageView imageView = new ImageView(this);
        // The icon is looked up by resource name through Resource rather than by a generated id.
        imageView.setImageDrawable(Resource.getDrawable("ic_launcher"));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 5 pixel bottom padding keeps the icon apart from the first text line.
        imageView.setPadding(0, 0, 0, 5);
        imageView.setLayoutParams(params);

        //サポートサイトリンク表示
        TextView support = makeText(String.format("サポートサイト: %s", this.getWebsiteURL()));
        // This is the only view given a click listener, so onClick does not need to check which
        // view was tapped.
        support.setOnClickListener(this);

        // Views stack top to bottom in the order they are added.
        layout.addView(imageView);
        layout.addView(makeText(String.format("アプリケーション名: %s", Resource.getString("app_name"))));
        layout.addView(makeText(String.format("バージョン番号: %s", PackageManagerUtil.getVersionName())));
        layout.addView(support);
        // An empty text view serves as a blank spacer line before the terms.
        layout.addView(makeText(""));
        layout.addView(makeText("1.権利"));
        layout.addView(makeText("本アプリケーションの使用権を得ることはできますが、著作権もしくは知的財産権がお客さまに移転するものではありません。"));
        layout.addView(makeText("2.第三者の使用"));
        layout.addView(makeText("有償あるいは無償を問わず、本アプリケーションおよびそのコピーしたものを第三者に譲渡あるいは使用させることはできません。"));
        layout.addView(makeText("3.コピーの制限"));
        layout.addView(makeText("本アプリケーションのコピーは、保管（バックアップ）の目的のためだけに限定されます。"));
        layout.addView(makeText("4.使用コンピューター"));
        layout.addView(makeText("本アプリケーションソフトは、お客様が所有または管理する一台のコンピューターにおいて使用することができます。コンピューター端末の故障や買い換えなどにより、同一端末として識別されない場合は、再び購入の手続きを行う必要があります。"));
        layout.addView(makeText("5.解析・変更または改造"));
        layout.addView(makeText("本アプリケーションソフトの解析、変更または改造を行わないでください。解析・変更または改造により、何らかの欠陥が生じたとしても、弊社では一切の保証をいたしません。また、解析・変更または改造の結果、万一お客様に損害が生じたとしても弊社および販売店・販売代理店等は責任を負いません。"));
        layout.addView(makeText("6.アフターサービス"));
        layout.addView(makeText("お客様が使用中、本アプリケーションソフトに不具合が発生した場合、弊社サポートセンターまでお問い合わせください。お問い合わせの本アプリケーションソフトの不具合に関して、弊社が知り得た内容の誤り（バグ）や使用方法の改良など必要な情報をお知らせいたします。なお、本アプリケーションソフト仕様は予告なく変更することがあります。"));
        layout.addView(makeText("7.免責"));
        layout.addView(makeText("本アプリケーションソフトに関する弊社の責任は、上記のみとさせていただきます。本アプリケーションソフトのご使用にあたり生じたお客様の損害および第三者からのお客様に対する請求については、弊社および販売店・販売代理店等はその責任を負いません。また、本アプリケーションがリソースファイル等をダウンロードする際、何らかの不具合が発生しても責任は負いかねますので、あらかじめご了承ください。"));
        layout.addView(makeText("8.輸出管理"));
        layout.addView(makeText("お客様は、本ソフトウェアを購入した国以外の国に持ち出される場合、その国および関係する各国の輸出管理に関する法規を遵守してください。"));
        layout.addView(makeText("9.特記事項"));
        layout.addView(makeText("本アプリケーションに含まれるコンテンツの一部は、特別に利害関係者等の著作権等で保護されている可能性があります。詳しくは、アプリケーションソフトウェアの製造元にご確認ください。"));
        // The filled layout is attached only after all its children are added, then shown as the
        // whole screen.
        scroll.addView(layout);
        setContentView(scroll);
    }

    /**
     * クリック動作
     * ホームページを開く
     *
     * @param view クリックされたビュー
     */
    @Override
    public void onClick(View view) {
        // The tapped view is ignored, and IntentUtil builds the browser intent for the site
        // address.
        startActivity(IntentUtil.getBrowser(this.getWebsiteURL()));
    }

    /**
     * 背景色取得
     *
     * @return 背景色
     */
    protected int getBackgroundColor() {
        // The default is white; subclasses can override this to restyle the page.
        return Color.rgb(255, 255, 255);
    }

    /**
     * テキストカラー取得
     *
     * @return テキストカラー
     */
    protected int getTextColor() {
        // The default is black, which contrasts with the default white background.
        return Color.rgb(0, 0, 0);
    }

    /**
     * テキスト生成
     *
     * @param text テキスト
     * @return テキスト
     */
    protected TextView makeText(String text) {
        Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "makeText"));
        TextView textView = new TextView(this);
        textView.setText(text);
        // With no unit given, TextView.setTextSize treats 12 as scaled pixels.
        textView.setTextSize(12);
        textView.setTextColor(this.getTextColor());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "makeText"));

        return textView;
    }

    /**
     * ウェブサイトのURL取得
     *
     * @return ウェブサイトのURL
     */
    protected String getWebsiteURL() {
        // Subclasses override this to change both the shown and the opened support address.
        return "http://www.support-site.example/?android";
    }
}
