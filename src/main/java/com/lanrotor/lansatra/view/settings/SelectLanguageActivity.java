/*
 * Lets the user pick the app language from seven fixed choices and applies it. Each choice pairs a
 * row and a radio button with a language and country. Clicking either one re-runs the matching
 * routine, which leaves exactly one radio checked and stores the chosen entry as the submit
 * button's tag. Submitting reads that tag, then saves and applies the locale, refreshes the app
 * config and clears cached country data. It then restarts into the home screen in a fresh task.
 */
package com.lanrotor.lansatra.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.home.HomeActivity;

import java.util.Locale;

public class SelectLanguageActivity extends BaseButterKnifeActivity implements View.OnClickListener {

    /**
     * Intent extra key, set to true on the home screen intent when the app restarts after a
     * language change.
     */
    public static final String RESTART = "restart";
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private LanguageView[] languageViews;
    private LanguageView mDefaultView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.language);
        init();
    }

    protected void init() {

        // The English (US) entry is also the fallback when the current locale matches no entry.
        mDefaultView = new LanguageView(R.id.layout_en, R.id.rb_en, "en", "US");

        // Each entry looks up its views in its constructor, so this array can only be built once
        // the layout is in place.
        languageViews = new LanguageView[]{
                mDefaultView,
                new LanguageView(R.id.layout_cn, R.id.rb_cn, "zh", "CN"),
                new LanguageView(R.id.layout_tw, R.id.rb_tw, "zh", "TW"),
                new LanguageView(R.id.layout_jp, R.id.rb_jp, "ja", "JP"),
                new LanguageView(R.id.layout_kr, R.id.rb_kr, "ko", "KR"),
                new LanguageView(R.id.layout_fr, R.id.rb_fr, "fr", "FR"),
                new LanguageView(R.id.layout_ru, R.id.rb_ru, "ru", "RU")
        };

        for (LanguageView v : languageViews) {
            // Row and radio share this listener. Both carry their LanguageView as tag, so onClick
            // can read the choice from either one.
            v.group.setOnClickListener(this);
            v.radio.setOnClickListener(this);
        }

        // A stored user choice wins; with none, the system's preferred locale decides the first
        // selection.
        Locale userLocale = LocalLanguageManager.getUserLocale(this);
        if (userLocale == null) {
            userLocale = LocalLanguageManager.getSysPreferredLocale();
        }

        String countryIso = userLocale.getCountry();
        String lang = userLocale.getLanguage();

        switchRadioByCountry(countryIso, lang);
    }

    /**
     * Unchecks every radio, then picks the first entry whose country or language matches, ignoring
     * case. A later entry replaces it only when both match exactly. For zh_TW the CN entry matches
     * first by language, then TW matches both and wins. zh_HK stays on CN, and de_DE matches
     * nothing and falls back to English.
     */
    private void switchRadioByCountry(String country, String language) {
        LanguageView matchedView = null;
        for (LanguageView v : languageViews) {
            v.radio.setChecked(false);
            boolean countryIsMatched = v.getCountry().equalsIgnoreCase(country);
            boolean languageIsMatched = v.getLanguage().equalsIgnoreCase(language);
            if (countryIsMatched || languageIsMatched) {
                if (matchedView == null) {
                    matchedView = v;
                } else {
                    //假设上一个已经为两者全部匹配，后面依然使用上一个。
                    boolean countryAndLangIsMatched = country.equals(v.getCountry()) && language.equals(v.getLanguage());
                    if (countryAndLangIsMatched) {
                        matchedView = v;
                    }
                }
            }
        }
        if (matchedView == null) {
            matchedView = mDefaultView;
        }
        // The submit button's tag holds the current choice, and onViewClicked applies it.
        btnSubmit.setTag(matchedView);
        matchedView.radio.setChecked(true);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_select_language;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // The view here is the submit button, whose tag is set on every switchRadioByCountry call,
        // starting in init.
        LanguageView languageView = (LanguageView) view.getTag();
        setAppLanguage(languageView.getLanguage(), languageView.getCountry());
    }

    /**
     * The locale is stored and applied before the config reads the language type and user locale
     * back. The app is re-initialised before the restart.
     */
    private void setAppLanguage(String language, String country) {
        LocalLanguageManager.setUserLocale(language, country);
        LocalLanguageManager.setAppLanguageWithPrefs(this);
        LocalLanguageManager.setConfiguration(this);

        InitUtil.getLansaTraConfig(getApplication())
                .setLangType(LanguageUtil.getLangType())
                .setLocale(LocalLanguageManager.getUserLocale(this));
        InitUtil.initLansaTraApp(getApplication());
        UserDataManager.getInstance().clearCountryData();
        restart();
    }

    private void restart() {
        finish();
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; together they drop the old back
        // stack before the home screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RESTART, true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        LanguageView languageView = (LanguageView) v.getTag();
        switchRadioByCountry(languageView.getCountry(), languageView.getLanguage());
    }

    /**
     * Non-static so its constructor can call the activity's findViewById and tag both views with
     * itself.
     */
    private class LanguageView {
        RadioButton radio;
        View group;
        private final String mCountry;
        private final String mLang;

        private LanguageView(@IdRes int groupId, @IdRes int radioViewId, String language, String country) {
            mLang = language;
            mCountry = country;
            View group = findViewById(groupId);
            RadioButton radioView = findViewById(radioViewId);
            group.setTag(this);
            radioView.setTag(this);
            this.group = group;
            this.radio = radioView;
        }

        public String getLanguage() {
            return mLang;
        }

        public String getCountry() {
            return mCountry;
        }
    }
}
