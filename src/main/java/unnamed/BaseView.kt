package unnamed

/** The repository type of presenters that need no repository of their own. */
open class BaseView<T> : BaseRepository<T>()
