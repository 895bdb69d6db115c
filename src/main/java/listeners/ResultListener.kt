package listeners

// Receiver handed to AppHelpers.deliver; the abstract member only passes it through.
interface ResultListener
