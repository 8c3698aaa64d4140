package app.model

/** Per-list holder that BaseListFragment makes lazily (ModelSupplier); nothing reads it. */
class ListModel
