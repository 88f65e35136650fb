"""The special-topic list and detail (ZthdActivity, ZthdDetailActivity), from the
"fupin_activities" records of seed/topics.json, newest first; a detail is looked up by its href."""
from server import route, db, find, ok, fail


@route("FupinActivities/getFupinList", auth=True)
def fupin_list(req):
    return ok(list=sorted(db["fupin_activities"], key=lambda r: r["releaseTime"], reverse=True))


@route("FupinActivities/getFupinDetail", auth=True)
def fupin_detail(req):
    rows = find("fupin_activities", href=req.params["href"])
    if not rows:
        return fail(204, "参数不合法！")
    return ok(result={k: rows[0][k] for k in ("title", "releaseTime", "body")})
