package util

import android.content.Context
import com.ralvodor.waterbalance.extension.getStringResource

/**
 * The string resource of the given name, as getStringResource resolves it.
 */
object TextResolver {

    fun resolve(context: Context, name: String): String = getStringResource(context, name)
}
