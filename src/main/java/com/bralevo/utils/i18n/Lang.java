/*
 * Names supported languages, each with a native title and an English title. Alias constants point
 * to a primary constant, and real() resolves them, so every title lookup and the NAME comparators
 * act on the primary. parse maps free text to a primary constant, or to UNKNOWN when the text does
 * not match. The nested comparators give ascending and descending orders by primary name, own
 * name, native title or English title.
 */
package com.bralevo.utils.i18n;

import java.util.Comparator;

public enum Lang {
  /**
   * UNKNOWN has empty titles, so the title comparators sort it first in ascending order.
   */
  UNKNOWN(""),
  /**
   * The one-argument constructor uses the same text for both titles.
   */
  EN("English"),
  RU("Russian", "Русский"),
  DE("German", "Deutsch"),
  FR("French", "Le français"),
  IT("Italian", "Italiano"),
  ES("Spanish", "Español"),
  NL("Dutch", "Nederlands"),
  FI("Finnish", "Suomi"),
  EL("Greek", "ελληνικά"),
  AR("Arabic", "العربية"),
  DA("Danish", "Dansk"),
  SV("Swedish", "Svenska"),
  CN("Chinese", "汉语"),

  // aliases
  ENG(EN),
  /**
   * Alias constants leave their titles null and rely on real() in the getters.
   */
  RUS(RU),
  GER(DE),
  DEU(DE),
  FRA(FR),
  ITA(IT),
  SPA(ES),
  DUT(NL),
  FIN(FI),
  GRE(EL),
  ARA(AR);

  private Lang aliasFor;
  private String enTitle;
  private String title;

  Lang(String enTitle, String title) {
    this.enTitle = enTitle;
    this.title = title;
  }

  Lang(String title) {
    this(title, title);
  }

  Lang(Lang aliasFor) {
    this.aliasFor = aliasFor;
  }

  /**
   * Primary constants have no aliasFor, so they return themselves. For example, GER.real() returns
   * DE.
   */
  public Lang real() {
    return aliasFor != null ? aliasFor : this;
  }

  public String getTitle() {
    return real().title;
  }

  public String getEnTitle() {
    Lang r = real();
    return r.enTitle == null ? r.title : r.enTitle;
  }

  /**
   * Uppercases the text in the root locale, trims it, then resolves aliases. Example: " eng" gives
   * ENG and then EN. Null or unmatched text throws inside the try, and UNKNOWN is returned.
   */
  public static Lang parse(String str) {
    Lang l = UNKNOWN;
    try {
      l = Lang.valueOf(str.toUpperCase(java.util.Locale.ROOT).trim()).real();
    } catch (Exception ignored) {
    }
    return l;
  }

  /**
   * Ready-made orders for sorting Lang values.
   */
  public static class Comparators {
    public final static Comparator<Lang> NAME = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        // Aliases compare equal to their primary: ENG against EN yields 0.
        return lang.real().name().compareTo(lang1.real().name());
      }
    };
    public final static Comparator<Lang> NAME_DESC = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        return -lang.real().name().compareTo(lang1.real().name());
      }
    };
    public final static Comparator<Lang> ALIAS = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        // Uses each constant's own name, so ENG and EN compare as different.
        return lang.name().compareTo(lang1.name());
      }
    };
    public final static Comparator<Lang> ALIAS_DESC = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        return -lang.name().compareTo(lang1.name());
      }
    };
    public final static Comparator<Lang> TITLE = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        // Compares native titles after alias resolution, so the result follows Unicode code order,
        // not any language's alphabet.
        return lang.getTitle().compareTo(lang1.getTitle());
      }
    };
    public final static Comparator<Lang> TITLE_DESC = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        return -lang.getTitle().compareTo(lang1.getTitle());
      }
    };
    public final static Comparator<Lang> ENTITLE = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        return lang.getEnTitle().compareTo(lang1.getEnTitle());
      }
    };
    public final static Comparator<Lang> ENTITLE_DESC = new Comparator<Lang>() {
      public int compare(Lang lang, Lang lang1) {
        return -lang.getEnTitle().compareTo(lang1.getEnTitle());
      }
    };
  }

}
