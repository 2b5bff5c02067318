/*
 * Holds an image, two titles and two time strings. Its type defaults to 2.
 */
package com.ralvodor.waterbalance.screen.intro.model

data class ComplexData(val image: Int,
                       val firstTitle: String,
                       val secondTitle: String,
                       val firstTime: String,
                       val secondTime: String,
                       val type: Int = 2)
