/*
 * Has the same fields as SimpleData, but its type defaults to 1.
 */
package com.ralvodor.waterbalance.screen.intro.model

data class SwitchData(val image: Int,
                      val title: String,
                      val choice: Int,
                      val type: Int = 1)
