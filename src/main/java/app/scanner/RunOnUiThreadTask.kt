/*
 * Runs a callback and prints, rather than rethrows, any Exception it throws.
 */
package app.scanner

private class RunOnUiThreadTask(
    private val callback: () -> Unit
) {
    fun run(){
        try {
            callback()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
