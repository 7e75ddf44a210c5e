package unnamed

/** Base of the repositories that view models and presenters create for their generic type. */
open class BaseRepository<T>
