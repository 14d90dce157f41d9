/*
 * Plain getter/setter holder. The nested ActLanguageList pairs a languageType with the name in
 * that language, so finding a name means scanning the list for a matching languageType.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

/** A marketing activity of a goods, with its name per language. */
public class ActBean {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<ActLanguageList> actLanguageList;

    public List<ActLanguageList> getActLanguageList() {
        return actLanguageList;
    }

    public void setActLanguageList(List<ActLanguageList> actLanguageList) {
        this.actLanguageList = actLanguageList;
    }

    public static class ActLanguageList {
        private String languageType;
        private String name;

        public String getLanguageType() {
            return languageType;
        }

        public void setLanguageType(String languageType) {
            this.languageType = languageType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
