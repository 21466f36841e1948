// Stand-in for the city picker com.lljjcoder (citywheel.CityConfig): the picker's settings.
package com.lljjcoder.citywheel;

public class CityConfig {
    private final String confirmTextColor;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;

    private CityConfig(Builder b) {
        confirmTextColor = b.confirmTextColor;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public static class Builder {
        private String confirmTextColor;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
