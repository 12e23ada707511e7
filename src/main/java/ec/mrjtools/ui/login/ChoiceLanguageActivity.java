/*
 * Shows a fixed list of languages and, when a row is tapped, switches the app's resource locale,
 * saves the chosen code, and after a short delay opens LoginActivity and closes this screen.
 * initViews builds dataSource and attaches the inner Adapter. Each row view carries its list
 * position as a tag, and the click handler uses that tag to look the LanguageModel back up in
 * dataSource. The back image only finishes the activity.
 */
package ec.mrjtools.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.SPUtils;
import ec.mrjtools.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChoiceLanguageActivity extends EcBaseActivity {
    /**
     * Each entry pairs a display name with the code the click handler switches on; the order of
     * insertion is the order shown in the list.
     */
    private List<LanguageModel> dataSource;
    private Context context;

    public static String TAG = "ChoiceLanguageFragment";
    @BindView(R.id.language_list)
    ListView mListView;
    private LayoutInflater mInflater;
    private Adapter myAdapter;
    private Bundle savedInstanceState;
    private View rootView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_language;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        this.savedInstanceState = savedInstanceState;
        dataSource = new ArrayList<>();
        // Each code must match a case in the click handler's switch; an unknown code falls through
        // to Simplified Chinese.
        dataSource.add(new LanguageModel("简体中文", "zh_CN"));
        dataSource.add(new LanguageModel("繁体中文", "zh_TW"));
        dataSource.add(new LanguageModel("English", "en_US"));
        mListView.setAdapter(new Adapter());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * One list row: the text shown to the user and the code that is later mapped to a Locale and
     * saved under the "language" key.
     */
    private class LanguageModel {
        private String languageName;
        private String langaugeCode;

        public String getLangaugeCode() {
            return langaugeCode;
        }

        public void setLangaugeCode(String langaugeCode) {
            this.langaugeCode = langaugeCode;
        }

        public LanguageModel(String languageName, String langaugeCode) {
            this.languageName = languageName;
            this.langaugeCode = langaugeCode;
        }

        public String getLanguageName() {
            return languageName;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }
    }


    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The list has as many rows as initViews added to dataSource.
            return dataSource.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choice_language, null);
            // The position is stored on the row so the click listener can read it back from the
            // clicked view and fetch the matching model from dataSource.
            view.setTag(position);
            TextView title = (TextView) view.findViewById(R.id.choice_language_title);
            title.setText(dataSource.get(position).getLanguageName().toString());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 语言环境切换
                    LanguageModel languageModel = dataSource.get((Integer) view.getTag());
                    Resources resources = UIUtils.getResources();
                    Configuration configuration = resources.getConfiguration();
                    Locale locale;
                    // Maps the stored code to a Locale; for example "zh_TW" gives
                    // Locale.TRADITIONAL_CHINESE, and any code not listed falls back to
                    // Locale.SIMPLIFIED_CHINESE.
                    switch (languageModel.getLangaugeCode()) {
                        case "en_US":
                            locale = Locale.ENGLISH;
                            break;
                        case "en":
                            locale = Locale.ENGLISH;
                            break;
                        case "zh_CN":
                            locale = Locale.SIMPLIFIED_CHINESE;
                            break;
                        case "zh_TW":
                            locale = Locale.TRADITIONAL_CHINESE;
                            break;
                        default:
                            locale = Locale.SIMPLIFIED_CHINESE;
                    }
                    // setLocale exists only from API 17 (JELLY_BEAN_MR1); older versions assign
                    // the public locale field instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        configuration.setLocale(locale);
                    } else {
                        configuration.locale = locale;
                    }
                    // Pushing the changed configuration into the shared Resources makes views
                    // inflated afterwards, such as those of the LoginActivity started below,
                    // resolve strings in the new locale.
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    Log.i("language",languageModel.getLangaugeCode());
                    // The raw code, not the Locale, is stored in preferences under "language", so
                    // it can be read back and mapped again later.
                    SPUtils.putString(ECApp.getContext(), "language", languageModel.getLangaugeCode());
                    // Waits 800 ms on the main thread before opening LoginActivity and finishing
                    // this screen; a second tap within that window posts another launch.
                    ECApp.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(context,LoginActivity.class));
                            finish();
                        }
                    },800);
                }
            });
            return view;
        }
    }

    /**
     * Handler for the back image; it leaves without changing the language.
     */
    @OnClick({R.id.image_back_find_pass})
    public void onViewClicked() {
        finish();
    }
}
