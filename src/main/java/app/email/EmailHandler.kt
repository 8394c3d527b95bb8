/*
 * Adapts the email view model's Rx callbacks to a single Callback2 whose kind, fixed at
 * construction, picks what happens to the incoming value. A user goes to the success or loading
 * subject, and a send result goes to the result subject. A throwable is mapped by ErrorMapper into
 * a Message on the error subject. Kind 2 instead asks the user repository to refresh and returns
 * that call's result.
 */
package app.email

import functions.Callback2
import app.model.Message
import app.model.User
import app.book.query.ErrorMapper

// Runs one of the view model's callbacks, selected by kind.
class EmailHandler(val viewModel: EmailViewModel, val kind: Int) : Callback2 {
    override fun invoke(o: Any?): Any? {
        // Each branch casts its input unchecked, so a value of the wrong type for the kind throws
        // ClassCastException; kinds 1, 5 and any unknown kind share the same error path.
        when (kind) {
            0 -> {
                val user = o as User
                viewModel.successSubject.onNext(user)
                return Unit
            }
            1 -> {
                val e = o as Throwable
                val errorSubject = viewModel.errorSubject
                val code = ErrorMapper.resolve(e).code
                val desc = ErrorMapper.resolve(e).desc
                errorSubject.onNext(Message(code, desc))
                return Unit
            }
            2 -> {
                o as Message
                return viewModel.userRepository.refreshUser()
            }
            3 -> {
                val user = o as User
                viewModel.loadingSubject.onNext(user)
                return Unit
            }
            4 -> {
                val message = o as Message
                viewModel.resultSubject.onNext(message)
                return Unit
            }
            5 -> {
                val e = o as Throwable
                val errorSubject = viewModel.errorSubject
                val code = ErrorMapper.resolve(e).code
                val desc = ErrorMapper.resolve(e).desc
                errorSubject.onNext(Message(code, desc))
                return Unit
            }
            else -> {
                val e = o as Throwable
                val errorSubject = viewModel.errorSubject
                val code = ErrorMapper.resolve(e).code
                val desc = ErrorMapper.resolve(e).desc
                errorSubject.onNext(Message(code, desc))
                return Unit
            }
        }
    }
}
