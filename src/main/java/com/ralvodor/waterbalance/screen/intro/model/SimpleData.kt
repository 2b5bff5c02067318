/*
 * Holds an image, a title and an integer choice. Its type defaults to 0.
 */
package com.ralvodor.waterbalance.screen.intro.model

data class SimpleData(val image: Int,
                      val title: String,
                      val choice: Int,
                      val type: Int = 0)
