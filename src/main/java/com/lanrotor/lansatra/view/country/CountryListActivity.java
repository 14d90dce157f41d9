/*
 * Shows the countries the presenter loads and narrows them as the user types. The full list is
 * kept in countries and the visible subset in shown. shown stays in the same order as the labels
 * given to the adapter, so a tap at position n hands shown.get(n) to the presenter. The presenter
 * comes from createPresenter, which can be overridden, and starts at the end of initView, once the
 * views and listeners exist.
 */
package com.lanrotor.lansatra.view.country;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A searchable list of countries with their calling codes.
 */
public class CountryListActivity extends BaseButterKnifeActivity implements CountryListContract.View {

    /**
     * The full list from the last showCountries call; filtering never shrinks it.
     */
    private final List<CoverCountryVo> countries = new ArrayList<>();
    /**
     * The visible subset, rebuilt on each filter() call in the same order as the adapter's labels.
     */
    private final List<CoverCountryVo> shown = new ArrayList<>();
    private EditText etSearch;
    private ListView lvCountry;
    protected CountryListContract.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_country_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.select_country_title);
        etSearch = findViewById(R.id.et_search);
        lvCountry = findViewById(R.id.lv_country);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        // The tap reads shown, not countries, so the position matches the filtered rows.
        lvCountry.setOnItemClickListener((parent, view, position, id) -> presenter.pick(shown.get(position)));
        presenter = createPresenter();
        presenter.start();
    }

    protected CountryListContract.Presenter createPresenter() {
        return new CountryListPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showCountries(List<CoverCountryVo> list) {
        countries.clear();
        // The full list is replaced, then filter() applies the current search text to it, so text
        // typed while loading still applies.
        countries.addAll(list);
        filter();
    }

    /** Keeps the countries whose name or calling code holds the search text. */
    private void filter() {
        // Trimmed and lowercased. An empty key matches every row, because contains("") is true.
        String key = etSearch.getText().toString().trim().toLowerCase();
        shown.clear();
        List<String> names = new ArrayList<>();
        for (CoverCountryVo country : countries) {
            // The label is searched as well as shown. For example, "44" matches "United Kingdom
            // +44", and so does any name containing "44".
            String name = country.getCountryName() + "  +" + country.getCountryCode();
            if (name.toLowerCase().contains(key)) {
                shown.add(country);
                names.add(name);
            }
        }
        // A new adapter is built on every keystroke instead of updating the old one.
        lvCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
