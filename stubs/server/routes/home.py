"""The main screen's headlines, the home tab's banner and task channel, the release detail.

Collections (seed/home.json): ssfb - real-time releases (title, fbsj, xxnr; flag "0" opens the detail
page, "1" the page at h5url, "2" h5url with the title); rwtx - task reminders per helper (bfrId);
fpzd_pics - the home banner's pictures (picPath "/files/<name>", answered at the stand-in's address);
bfr_yj - each helper's visit warning levels and notices. The task centre's lists are the helper's
households, villages and projects of helping_objects.py (pkh, pkc, tcxm).
"""
from server import route, db, ok, fail, find, file_url


@route("logsuccess/getMainMessage", auth=True)
def main_message(req):
    releases = sorted(db.get("ssfb", []), key=lambda r: r["fbsj"], reverse=True)
    return ok(result={
        "fbxxList": [{"title": r["title"], "flag": r["flag"], "h5url": r.get("h5url", "")} for r in releases],
        "txxxList": [{"content": r["content"]} for r in find("rwtx", bfrId=req.user["id"])],
    })


@route("logsuccess/getAppVersion", auth=True)
def app_version(req):
    return ok(result={"fpzdPic": [{"picPath": file_url(req, r["picPath"])} for r in db.get("fpzd_pics", [])]})


@route("interface/getBfrYj", auth=True)
def bfr_yj(req):
    bfr_id = req.params.get("bfrId") or req.user["id"]
    rows = find("bfr_yj", bfrId=bfr_id)
    if not rows:
        return ok(result={"result_code": 1})
    answer = ok(result={"result_code": 0})
    answer.update({k: v for k, v in rows[0].items() if k != "bfrId"})
    answer["data1"] = [{"name": r.get("hzxm", ""), "address": r.get("ssxz", "") + r.get("ssc", "")}
                       for r in find("pkh", bfrId=bfr_id)]
    answer["data2"] = [{"name": r.get("cunm", ""), "address": r.get("xianqmc", "") + r.get("xiangzmc", "")}
                       for r in find("pkc", bfrId=bfr_id)]
    answer["data3"] = [{"name": r.get("xmmc", ""), "address": r.get("ssdd", "")}
                       for r in find("tcxm", bfrId=bfr_id)]
    return answer


@route("logsuccess/getAppFbxxxx", auth=True)
def release_detail(req):
    rows = find("ssfb", title=req.params["title"])
    if not rows:
        return fail(204, "没有这条发布")
    return ok(result={k: rows[0][k] for k in ("title", "fbsj", "xxnr")})
