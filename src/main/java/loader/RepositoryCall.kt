package loader

import androidx.recyclerview.widget.e_2
import app.data.remote.ApiService
import app.data.remote.SearchRemoteDataSource
import com.google.common.reflect.x_2

/**
 * What a keyed flow loads from the search repository each time its key is posted; kind 20: the
 * search hot words, from the server (the repository's remote source).
 */
class RepositoryCall(private val repository: e_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val remote = (repository.c as x_2).c_3 as SearchRemoteDataSource
        return (remote.api as ApiService).getHotSearchWords().blockingGet().list
    }
}
