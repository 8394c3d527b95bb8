package holder

import app.rxsupport.ApiErrorMapper

/** The shared request error mapper, read under this name before the recommend request is built. */
object LazyHolder {
    val instance: ApiErrorMapper get() = ApiErrorMapper.instance
}
