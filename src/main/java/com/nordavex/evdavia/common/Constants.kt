/*
 * Fixed web addresses the app opens or shares: its store page for sharing, listing and partner
 * sites, finance search, and the order, contact, terms and privacy pages.
 */
package com.nordavex.evdavia.common

/**
 * Each value is a compile-time const, so it is inlined at every use. The partner address ends in
 * an empty advertID parameter, so an ID has to be appended.
 */
object Constants {

    //sharing app link
    const val GOOGLE_PLAY_APP_SHARE_URL = "https://play.google.com/store/apps/details?id=com.nordavex.evdavia&pcampaignid=web_share"

    //adverts url
    const val ADVERT_URL = "https://www.autolistings.example/"

    //cartell url
    const val CARTELL_URL = "https://www.cartell.ie"

    //partner url
    const val PARTNER_URL = "https://partner.affiliatepartner.example/affiliate/ci-android-fpa-link-top?advertID="

    //search finance url
    const val FINANCE_URL =
        "https://www.financeprovider.example/products/car-finance/?utm_source=autolistingsweb"

    const val PLACE_AD_URL = "https://my.autolistings.example/order/create"

    const val CONTACT_URL = "https://www.autolistings.example/contact"

    const val TERMS_URL = "https://www.autolistings.example/terms"

    const val PRIVACY_URL = "https://www.autolistings.example/privacy"
}
