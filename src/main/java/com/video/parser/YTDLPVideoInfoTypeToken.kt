/*
 * Subclassing TypeToken keeps the nullable YTDLPVideoInfo type argument available to Gson at
 * runtime.
 */
package com.video.parser

import com.google.gson.reflect.TypeToken

internal class YTDLPVideoInfoTypeToken: TypeToken<YTDLPVideoInfo?>()
