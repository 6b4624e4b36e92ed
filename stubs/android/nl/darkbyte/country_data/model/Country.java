/*
 * Stand-in for the country-data library (nl.darkbyte.country_data), which no registry here
 * serves: a country with its ISO codes, continent and flag drawable (0 when there is none).
 */
package nl.darkbyte.country_data.model;

public final class Country {
    public final String name;
    public final String alpha2;
    public final String alpha3;
    public final Continent continent;
    public final int flag;

    public Country(String name, String alpha2, String alpha3, Continent continent, int flag) {
        this.name = name;
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
        this.continent = continent;
        this.flag = flag;
    }

    /** The country's name in the device's language, from its ISO code; the stored name where Java knows no other. */
    public String localizedName() {
        String localized = new java.util.Locale("", alpha2).getDisplayCountry();
        return localized.isEmpty() || localized.equals(alpha2) ? name : localized;
    }

    /** The country's flag as an emoji: the regional indicator letters of its alpha-2 code; empty for a code of other letters. */
    public String emojiFlag() {
        String code = alpha2.toUpperCase(java.util.Locale.ROOT);
        if (code.length() != 2 || !Character.isLetter(code.charAt(0)) || !Character.isLetter(code.charAt(1))) return "";
        return new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A')) + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
    }

    public String getName() {
        return name;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public String getAlpha3() {
        return alpha3;
    }

    public Continent getContinent() {
        return continent;
    }

    public int getFlag() {
        return flag;
    }
}
