/*
 * Feeds one callback value into EmailViewModel according to kind. Kind 0 passes a User to
 * userSubject, 2 passes a Message to resultSubject and 4 passes one to successSubject. Kind 1
 * calls getUser on the user repository. Kind 3, and any unlisted kind, turns a Throwable into an
 * error Message.
 */
package app.emailbind

import app.model.Message
import app.model.User
import app.book.query.ErrorMapper
import functions.Callback2

class EmailSubjectRouter(
    val viewModel: EmailViewModel,
    val kind: Int
) : Callback2 {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val response = input as User
            viewModel.userSubject.onNext(response)
        }

        1 -> {
            val response = input as Message
            viewModel.userRepository.getUser()
        }

        2 -> {
            val message = input as Message
            viewModel.resultSubject.onNext(message)
        }

        3 -> {
            val error = input as Throwable
            // ErrorMapper.resolve runs twice on the same error, once for the code and once for the
            // description.
            viewModel.errorSubject.onNext(
                Message(
                    ErrorMapper.resolve(error).code,
                    ErrorMapper.resolve(error).desc
                )
            )
        }

        4 -> {
            val message = input as Message
            viewModel.successSubject.onNext(message)
        }

        else -> {
            val error = input as Throwable
            viewModel.errorSubject.onNext(
                Message(
                    ErrorMapper.resolve(error).code,
                    ErrorMapper.resolve(error).desc
                )
            )
        }
    }
}
