"""The guide tab's exposure list, the publicity tab's articles and banner pictures, the
message history with its read flag, and the comments (tydl) under a page. Records in seed/publicity_news.json:
"bgt", "articles" (field "list": dxjy / xfrw / sfxm), "djfp_pics" (the banner's picPath
"/files/<name>", answered at the stand-in's address), "messages" (per userId) and "tydl" (per
userId; "flag" 1 marks the asker's own)."""
import time

from server import ROUTES, route, db, find, ok, fail, new_id, file_url

TYDL_PAGE = 10


@route("news/exposure", auth=True)
def exposure(req):
    return ok(list=[{k: r[k] for k in ("locationTitle", "time", "locationDesc")} for r in db["bgt"]])


@route("djfp/getArticleList", auth=True)
def article_list(req):
    rows = sorted(db["articles"], key=lambda r: r["issueDate"], reverse=True)
    return ok(result={name + "List": [r for r in rows if r["list"] == name] for name in ("dxjy", "xfrw", "sfxm")})


# logsuccess/getAppVersion also feeds the home tab (home.py): when that module has defined
# it already, its answer gets the publicity pictures added; otherwise this answers alone.
_app_version = ROUTES.get("logsuccess/getAppVersion")


@route("logsuccess/getAppVersion", auth=_app_version[1] if _app_version else False)
def app_version(req):
    answer = _app_version[0](req) if _app_version else ok(result={})
    if answer.get("code") == 0:
        pictures = [{"picPath": file_url(req, r["picPath"])} for r in db["djfp_pics"]]
        answer.setdefault("result", {})["djfpPic"] = pictures
    return answer


@route("user/messageHistory", auth=True)
def message_history(req):
    rows = sorted(find("messages", userId=req.user["id"]), key=lambda r: r["date"], reverse=True)
    return ok(list=[{k: v for k, v in r.items() if k != "userId"} for r in rows])


@route("user/readMessage", auth=True)
def read_message(req):
    rows = find("messages", id=req.params["messageId"], userId=req.user["id"])
    if not rows:
        return fail(204, "参数不合法！")
    rows[0]["isread"] = "1"
    return ok()


@route("tydl/getTydlList", auth=True)
def tydl_list(req):
    """Newest first, TYDL_PAGE a page from 'index' (0 first); the answer's index is the next
    page's, -1 after the last."""
    rows = sorted(db["tydl"], key=lambda r: r["fbsj"], reverse=True)
    start = int(req.params.get("index") or 0) * TYDL_PAGE
    more = start + TYDL_PAGE < len(rows)
    return ok(index=str(start // TYDL_PAGE + 1) if more else "-1", count=str(len(rows)),
              list=[dict({k: v for k, v in r.items() if k != "userId"},
                         flag="1" if r["userId"] == req.user["id"] else "0")
                    for r in rows[start:start + TYDL_PAGE]])


@route("tydl/insertTydl", auth=True)
def tydl_insert(req):
    content = req.params.get("content", "").strip()
    if not content:
        return fail(204, "参数不合法！")
    db["tydl"].append({"id": new_id("tydl"), "userId": req.user["id"], "loginName": req.user.get("xm", ""),
                       "content": content, "url": "", "fbsj": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok()


@route("tydl/deleteTydl", auth=True)
def tydl_delete(req):
    rows = find("tydl", id=req.params["id"], userId=req.user["id"])
    if not rows:
        return fail(204, "参数不合法！")
    db["tydl"].remove(rows[0])
    return ok()
