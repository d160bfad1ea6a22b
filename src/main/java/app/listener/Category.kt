package app.listener

import org.json.JSONObject

/** An online frame category, or one frame of it, in the content server's "Categorys" list. */
class Category(val imgurl: String, val category: String, val name: String) {
    companion object {
        fun parse(input: String): List<Category> {
            val dataArray = JSONObject(input).getJSONArray("Categorys")
            return (0 until dataArray.length()).map {
                val item = dataArray.getJSONObject(it)
                Category(item.getString("imgurl"), item.optString("category"), item.optString("name"))
            }
        }
    }
}
