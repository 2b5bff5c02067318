package com.ralvodor.waterbalance.util

class TouchUtils {

    companion object{
        const val LEFT = 2
        const val RIGHT = 4

        // Calculate degree of touch event then recognize it is left or right swipe event
        fun getDirection(x1: Float, y1: Float, x2: Float, y2: Float): Int {
            // y1 - y2 flips screen y, which grows downward, so positive angles point up the
            // screen.
            val angle = Math.toDegrees(Math.atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()))
            // Within 45° of horizontal leftward gives LEFT and within 45° rightward gives RIGHT.
            // Mostly vertical moves give 0.
            return when {
                angle >= 135 && angle <= 180 || angle < -135 && angle > -180 -> LEFT
                angle > -45 && angle <= 45 -> RIGHT
                else -> 0
            }
        }
    }
}
