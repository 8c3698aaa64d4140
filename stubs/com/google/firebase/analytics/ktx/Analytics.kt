// Stand-in for Firebase Analytics KTX (com.google.firebase:firebase-analytics-ktx, not on Maven Central). The
// real one passes FirebaseApp's context; the stand-in FirebaseAnalytics keeps no context.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
