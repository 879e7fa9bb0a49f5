/*
 * Reports that no rules were found for a country, optionally naming the rule types that were
 * searched. Both constructors build their message through createMessage.
 */
package com.drarimex.spain.th.exceptions

import com.drarimex.spain.th.enums.RuleType

class RulesNotFoundException : RulesValidationServiceException {
    constructor(country: String, rulesTypes: Array<RuleType>?) : super(createMessage(country, rulesTypes)) {}
    constructor(country: String) : super(createMessage(country, null)) {}

    companion object {
        private const val serialVersionUID = -7305103221385970157L

        private const val MESSAGE1 = "Rules not found for country "
        private const val MESSAGE2 = " and types "

        @JvmStatic
        private fun createMessage(country: String, rulesTypes: Array<RuleType>?): String {
            val messageBuilder = StringBuilder()
            messageBuilder.append(MESSAGE1).append(country)
            // Null or empty types add nothing, so the message ends at the country. Given country
            // ES and two types, it reads "Rules not found for country ES and types ", then each
            // type with a comma after it, including the last.
            if (rulesTypes != null && rulesTypes.isNotEmpty()) {
                messageBuilder.append(MESSAGE2)
                for (ruleType in rulesTypes) {
                    messageBuilder.append(ruleType).append(",")
                }
            }

            return messageBuilder.toString()
        }
    }
}
