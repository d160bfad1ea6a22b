package app.listener

/** A greeting category as the content server lists it; count is how many greetings it holds. */
class CategoryItem(val imgurl: String, val category: String, val name: String, val count: Int)
