package com.bralevo.utils.i18n;

/**
 * Currency is of single ISO 4217 format only.
 */
public enum Currency {
    ARS("$"),   // Argentine Peso
    AUD("$"),   // Australian Dollar
    BGN("лв"),  // Bulgarian Lev
    BND("$"),   // Brunei Dollar
    BRL("R$"),  // Brazilian Real
    CAD("$"),   // Canadian Dollar
    CHF("CHF"), // Swiss Franc
    CLP("$"),   // Chilean Peso
    CNY("\u00A5"),   // Chinese Renminbi Yuan
    COP("$"),   // Colombian Peso
    CZK("Kč"),  // Czech Koruna
    DKK("kr"),  // Danish Krone
    DOP("RD$"), // Dominican Peso
    EEK("kr"),  // Estonian Kroon
    EUR("\u20AC"),   // Euro
    GBP("\u00A3"),   // British Pound Sterling
    GEL("\u10DA"),   // Georgian Lari
    HKD("$"),   // Hong Kong Dollar
    HNL("L"),   // Honduran Lempira
    HRK("kn"),  // Croatian Kuna
    HUF("Ft"),  // Hungarian Forint
    IDR("Rp"),  // Indonesian Rupiah
    ILS("\u20AA"),  // Israeli New Sheqel
    INR("\u20A8"),  // Indian Rupee
    ISK("kr"),  // Icelandic Krona
    JPY("\u00A5"),   // Japanese Yen
    KGS("лв"),  // Kyrgyzstani Som
    KRW("\u20A9"),  // Korean (South) Won
    KZT("л"),   // Kazakhstani Tenge
    LTL("Lt"),  // Lithuanian Litas
    LVL("Ls"),  // Latvian Lats
    MOP("MOP$"),// Macau Pataca
    MXN("$"),   // Mexican Peso
    MYR("RM"),  // Malaysian Ringgit
    NOK("kr"),  // Norwegian Krone
    NZD("$"),   // New Zealand Dollar
    PEN("S/."), // Peruvian Nuevo Sol
    PHP("\u20B1"),  // Philippine Peso
    PLN("z\u0142"), // Polish Zloty
    PYG("Gs"),  // Paraguayan Guarani
    RON("lei"), // Romanian New Leu
    RSD("Дин."),// Serbian Dinar
    RUB("руб"), // Russian Rouble
    SEK("kr"),  // Swedish Krona
    SGD("$"),   // Singaporean Dollar
    THB("\u0E3F"),  // Thai Baht
    TRY("TRY"), // Turkish Lira
    TZS("TSh"), // Tanzanian Shilling
    TWD("NT$"), // Taiwanese (New) Dollar
    UAH("\u20B4"),  // Ukraine Hryvni
    USD("$"),   // United States Dollar
    UYU("$U"),  // Uruguayan Peso
    VEB("Bs"),  // Venezuelan Bolivar
    VND("\u20AB"),  // Vietnamese Dong
    ZAR("R"),   // South African Rand
    XOF("\u20A3");  // Cote D'Ivoire and Senegal XOF unit (Communaut\u00E9 Financi\u00E8re d'Afrique (BCEAO))

    /**
     * Several currencies share a sign: many use "$" and several use "kr". A sign therefore cannot
     * be mapped back to one currency.
     */
    private String sign;

    Currency(String sign) {
        this.sign = sign;
    }

    public String sign() {
        return sign;
    }

    /**
     * Prints every constant in its declaration form, for example USD("$"), all on one line with
     * only commas between them.
     */
    public static void main(String[] args) {
        for (Currency c : values()) {
            System.out.print(c.name() + "(\"" + c.sign() + "\"),");
        }
    }
}
