// Stand-in for the Tencent search SDK (com.tencent.lbssearch, shipped in the native map SDK).
// Parameters of a keyword suggestion.
package com.tencent.lbssearch.object.param;

/**
 * Keyword, region (city) and whether results must lie in that region.
 */
public class SuggestionParam {

    private final String keyword;
    private final String region;
    private boolean regionFix;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam regionFix(boolean regionFix) {
        this.regionFix = regionFix;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRegion() {
        return region;
    }

    public boolean isRegionFix() {
        return regionFix;
    }
}
