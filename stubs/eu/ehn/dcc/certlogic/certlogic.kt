// Stand-in for CertLogic (eu.ehn.dcc.certlogic, not served): evaluates the JsonLogic subset that
// EU certificate rules use (var, if, ===, and, <, >, <=, >=, in, +, !, the date comparisons with
// plusTime, reduce, extractFromUVCI) over Jackson trees.
package eu.ehn.dcc.certlogic

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.BooleanNode
import com.fasterxml.jackson.databind.node.IntNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.node.TextNode
import com.fasterxml.jackson.databind.node.POJONode
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

private val factory = JsonNodeFactory.instance

/** A date-time made by plusTime: neither truthy nor falsy. */
private class DateTime(val value: OffsetDateTime)

fun evaluate(expr: JsonNode, data: JsonNode): JsonNode = when {
    expr.isTextual || expr.isNumber || expr.isBoolean || expr.isNull -> expr
    expr.isArray -> factory.arrayNode().apply { expr.forEach { add(evaluate(it, data)) } }
    expr.isObject -> operation(expr as ObjectNode, data)
    else -> throw IllegalArgumentException("invalid CertLogic expression: $expr")
}

private fun operation(expr: ObjectNode, data: JsonNode): JsonNode {
    require(expr.size() == 1) { "operation object must have exactly one field: $expr" }
    val (operator, operandNode) = expr.fields().next()
    val operands: List<JsonNode> = if (operandNode.isArray) operandNode.toList() else listOf(operandNode)
    return when (operator) {
        "var" -> variable(operands[0].asText(), data)
        "if" -> if (truthy(evaluate(operands[0], data))) evaluate(operands[1], data) else evaluate(operands[2], data)
        "===" -> BooleanNode.valueOf(equal(evaluate(operands[0], data), evaluate(operands[1], data)))
        "and" -> {
            var result: JsonNode = BooleanNode.TRUE
            for (operand in operands) {
                result = evaluate(operand, data)
                if (!truthy(result)) break
            }
            result
        }
        "!" -> BooleanNode.valueOf(!truthy(evaluate(operands[0], data)))
        "in" -> {
            val right = evaluate(operands[1], data)
            require(right.isArray) { "right of \"in\" must be an array" }
            BooleanNode.valueOf(right.any { equal(it, evaluate(operands[0], data)) })
        }
        "+" -> IntNode.valueOf(operands.sumOf { evaluate(it, data).intValue() })
        "<", ">", "<=", ">=" -> BooleanNode.valueOf(chain(operator, operands.map { evaluate(it, data).intValue().toLong() }))
        "before", "after", "not-before", "not-after" -> {
            val values = operands.map { dateTime(evaluate(it, data)).toInstant().toEpochMilli() }
            val comparison = mapOf("before" to "<", "after" to ">", "not-before" to ">=", "not-after" to "<=").getValue(operator)
            BooleanNode.valueOf(chain(comparison, values))
        }
        "plusTime" -> {
            val start = evaluate(operands[0], data)
            val amount = evaluate(operands[1], data).intValue().toLong()
            val unit = when (evaluate(operands[2], data).asText()) {
                "year" -> ChronoUnit.YEARS; "month" -> ChronoUnit.MONTHS; "day" -> ChronoUnit.DAYS; "hour" -> ChronoUnit.HOURS
                else -> throw IllegalArgumentException("unknown time unit")
            }
            POJONode(DateTime(parseDateTime(start.asText()).plus(amount, unit)))
        }
        "reduce" -> {
            val list = evaluate(operands[0], data)
            var accumulator = evaluate(operands[2], data)
            if (list.isArray) for (item in list) {
                accumulator = evaluate(operands[1], factory.objectNode().set<ObjectNode>("current", item).set("accumulator", accumulator))
            }
            accumulator
        }
        "extractFromUVCI" -> {
            val uvci = evaluate(operands[0], data)
            val index = evaluate(operands[1], data).intValue()
            if (uvci.isNull) NullNode.instance else {
                val fragments = uvci.asText().removePrefix("URN:UVCI:").split('/', '#', ':')
                if (index in fragments.indices) TextNode(fragments[index]) else NullNode.instance
            }
        }
        else -> throw IllegalArgumentException("unknown operator $operator")
    }
}

private fun variable(path: String, data: JsonNode): JsonNode {
    if (path == "") return data
    var node: JsonNode = data
    for (fragment in path.split('.')) {
        node = when {
            node.isNull -> return NullNode.instance
            node.isArray -> fragment.toIntOrNull()?.let { node.get(it) } ?: NullNode.instance
            node.isObject -> node.get(fragment) ?: NullNode.instance
            else -> return NullNode.instance
        }
    }
    return node
}

private fun truthy(node: JsonNode): Boolean = when {
    node is POJONode -> throw IllegalArgumentException("a date-time is neither truthy nor falsy")
    node.isNull -> false
    node.isBoolean -> node.booleanValue()
    node.isTextual -> node.textValue().isNotEmpty()
    node.isNumber -> node.intValue() != 0
    node.isArray || node.isObject -> node.size() > 0
    else -> false
}

private fun equal(left: JsonNode, right: JsonNode): Boolean =
    if (left.isNumber && right.isNumber) left.intValue() == right.intValue() else left == right

private fun chain(operator: String, values: List<Long>): Boolean {
    require(values.size == 2 || values.size == 3) { "$operator takes 2 or 3 operands" }
    return values.zipWithNext().all { (a, b) ->
        when (operator) { "<" -> a < b; ">" -> a > b; "<=" -> a <= b; else -> a >= b }
    }
}

private fun dateTime(node: JsonNode): OffsetDateTime =
    ((node as? POJONode)?.pojo as? DateTime)?.value ?: throw IllegalArgumentException("operand is not a date-time: $node")

/** YYYY-MM-DD, or a date-time with or without an offset (none means UTC). */
private fun parseDateTime(text: String): OffsetDateTime {
    if (text.length == 10) return LocalDate.parse(text).atStartOfDay().atOffset(ZoneOffset.UTC)
    val offset = Regex("(Z|[+-]\\d{1,2}(:?\\d{2})?)$").find(text.substring(10))
    val local = java.time.LocalDateTime.parse(if (offset != null) text.substring(0, 10 + offset.range.first) else text)
    val zone = when (val o = offset?.value) {
        null, "Z" -> ZoneOffset.UTC
        else -> {
            val sign = if (o[0] == '-') -1 else 1
            val digits = o.substring(1).replace(":", "")
            val hours = if (digits.length <= 2) digits.toInt() else digits.substring(0, digits.length - 2).toInt()
            val minutes = if (digits.length <= 2) 0 else digits.takeLast(2).toInt()
            ZoneOffset.ofHoursMinutes(sign * hours, sign * minutes)
        }
    }
    return local.atOffset(zone).truncatedTo(ChronoUnit.MILLIS)
}

