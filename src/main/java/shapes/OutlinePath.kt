package shapes

// Path argument of AppHelpers.drawPath; the abstract member only passes it through, so it holds
// no state of its own.
class OutlinePath
