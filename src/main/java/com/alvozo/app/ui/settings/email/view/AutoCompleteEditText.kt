/*
 * Suggests whole e-mail addresses as the user types: each text change rebuilds the dropdown
 * adapter's list from the typed name and the domains that match.
 */
package com.alvozo.app.ui.settings.email.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * An email address field that offers to complete the address: once the user types the part
 * before the '@' (or the start of a domain after it), it suggests that name at the common mail
 * domains that match.
 */
class AutoCompleteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.autoCompleteTextViewStyle,
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private val suggestions = ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, ArrayList())

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // One typed character is enough to open the dropdown.
        threshold = 1
        setAdapter(suggestions)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = suggestFor(s?.toString().orEmpty())
        })
    }

    private fun suggestFor(typed: String) {
        val at = typed.indexOf('@')
        val name = if (at >= 0) typed.substring(0, at) else typed
        val domainStart = if (at >= 0) typed.substring(at + 1) else ""
        // An empty name or a second '@' yields no suggestions, and a domain typed in full is
        // dropped, so a finished address offers nothing.
        val list = if (name.isEmpty() || typed.count { it == '@' } > 1) emptyList()
        else DOMAINS.filter { it.startsWith(domainStart, ignoreCase = true) && it != domainStart }
            .map { "$name@$it" }
        // Notices are held back during clear and addAll so the dropdown redraws once, with the new
        // list.
        suggestions.setNotifyOnChange(false)
        suggestions.clear()
        suggestions.addAll(list)
        suggestions.notifyDataSetChanged()
    }

    private companion object {
        val DOMAINS = listOf("gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com", "aol.com")
    }
}
