package base

/**
 * A stored row that stands for a web page (a bookmark or a tab): its address is the page's URL.
 */
abstract class BaseTabEntity {
    abstract fun getWebUrl(): String
}
